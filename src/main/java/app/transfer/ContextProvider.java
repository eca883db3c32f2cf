/*
 * Serves the Context from a ContextHolder through both the generic Provider get and the typed
 * getContext, reading the holder again on each call.
 */
package app.transfer;

import android.content.Context;

import app.internal.Provider;
import app.util.Common;

public final class ContextProvider implements Provider {

  public final ContextHolder holder;

  public ContextProvider(ContextHolder holder) {
    this.holder = holder;
  }

  @Override
  public final Object get() {
    ContextHolder current = this.holder;
    Context context = current.context;
    Common.checkNotNull(context);
    return context;
  }

  /**
   * Does the same lookup as get, typed as Context so callers need no cast.
   */
  public final Context getContext() {
    ContextHolder current = this.holder;
    Context context = current.context;
    Common.checkNotNull(context);
    return context;
  }
}
