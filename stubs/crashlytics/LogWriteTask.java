// Stand-in for Crashlytics' log-writing task (crash reporting is not rebuilt here): writes to logcat.
package crashlytics;

import android.util.Log;

public final class LogWriteTask implements Runnable {
  private final long elapsed;
  private final String message;

  /**
   * The controller is ignored and the message goes to logcat, while Crashlytics writes it to the
   * session's log file.
   */
  public LogWriteTask(CrashlyticsController controller, long elapsed, String message) {
    this.elapsed = elapsed;
    this.message = message;
  }

  @Override
  public void run() {
    Log.d("FirebaseCrashlytics", elapsed + " " + message);
  }
}
