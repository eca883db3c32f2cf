/*
 * Holds the Android Context that ContextProvider hands out to the object graph.
 */
package app.transfer;

import android.content.Context;

public final class ContextHolder {

  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
