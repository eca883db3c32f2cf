// Stand-in for Play asset delivery's app details: the package the app runs as.
package app.transfer;

import android.content.Context;

public final class ContextInfo {

  public final String packageName;

  public ContextInfo(Context context) {
    this.packageName = context.getPackageName();
  }
}
