/*
 * Declares the session operations a transfer client offers: cancelling and refreshing, reporting
 * session end, module failure, events and files, and starting sessions, where the last two return
 * a Task.
 */
package app.transfer;

import app.tasks.Task;

import java.util.HashMap;
import java.util.List;

public interface TransferSessionApi {

  void cancelAll();

  void refresh();


  void notifySessionEnd(int sessionId);

  void notifyModuleFailed(String moduleName, int sessionId);

  void notifyEvent(int sessionId, String moduleName, String event, int chunkNumber);

  void notifyFiles(List files);

  Task requestSession(HashMap metadata);

  Task createSession(int appVersionCode, String applicationId, String password, int sessionType);
}
