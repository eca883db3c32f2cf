// Stand-in for Crashlytics' log-writing task (crash reporting is not rebuilt here): writes to logcat.
package f6;

import android.util.Log;

public final class p_2 implements Runnable {
  private final long elapsed;
  private final String message;

  public p_2(r_2 controller, long elapsed, String message) {
    this.elapsed = elapsed;
    this.message = message;
  }

  @Override
  public void run() {
    Log.d("FirebaseCrashlytics", elapsed + " " + message);
  }
}
