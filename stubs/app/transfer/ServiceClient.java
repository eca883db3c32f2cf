// Stand-in for Play asset delivery's service client: the session with the Play Store asset-pack
// service for this app's package. The service is not rebuilt here, so notices go nowhere and
// session requests fail.
package app.transfer;

import android.content.Context;

import app.tasks.Callback;
import app.tasks.Task;

import java.util.HashMap;
import java.util.List;

public final class ServiceClient implements TransferSessionApi {

  public final Context context;
  public final TransferSession session;

  public ServiceClient(Context context, ContextInfo info) {
    this.context = context;
    this.session = new TransferSession(info.packageName);
  }

  @Override public void cancelAll() {}

  @Override public void refresh() {}

  @Override public void notifySessionEnd(int sessionId) {}

  @Override public void notifyModuleFailed(String moduleName, int sessionId) {}

  @Override public void notifyEvent(int sessionId, String moduleName, String event, int chunkNumber) {}

  @Override public void notifyFiles(List files) {}

  @Override
  public Task requestSession(HashMap metadata) {
    return unavailable();
  }

  @Override
  public Task createSession(int appVersionCode, String applicationId, String password, int sessionType) {
    return unavailable();
  }

  private Task unavailable() {
    Callback callback = new Callback();
    callback.fail(new IllegalStateException("Asset pack service unavailable for " + session.packageName));
    return callback.task;
  }
}
