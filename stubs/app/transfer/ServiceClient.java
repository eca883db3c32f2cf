// Stand-in for Play asset delivery's service client: the session with the Play Store service for
// this app's package (the service itself is not rebuilt here).
package app.transfer;

import android.content.Context;

public final class ServiceClient {

  public final Context context;
  public final TransferSession session;

  public ServiceClient(Context context, ContextInfo info) {
    this.context = context;
    this.session = new TransferSession(info.packageName);
  }
}
