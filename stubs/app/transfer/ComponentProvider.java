// Stand-in for Play asset delivery's small graph providers. Kind 0 hands out a lazy handle on its
// source, 1 the platform details, 2 the app's own details read from the context.
package app.transfer;

import android.content.Context;
import android.os.Build;

import app.internal.Provider;
import app.internal.Providers;

public final class ComponentProvider implements Provider {

  public final Provider source;
  public final int kind;

  public ComponentProvider(Provider source, int kind) {
    this.source = source;
    this.kind = kind;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0:
        return Providers.lazy(source);
      case 1:
        return new PlatformInfo(Build.VERSION.SDK_INT);
      default:
        return new ContextInfo((Context) source.get());
    }
  }
}
