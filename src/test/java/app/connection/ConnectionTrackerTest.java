package app.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
  /**
   * This connection does nothing; the test checks only what bind returns.
   */
  private final ServiceConnection connection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {}

    @Override public void onServiceDisconnected(ComponentName name) {}
  };

  /**
   * Each call installs a package in Robolectric's shadow package manager and returns an intent
   * aimed at that package's service.
   */
  private Intent install(String pkg, int flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.flags = flags;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    return new Intent().setComponent(new ComponentName(pkg, pkg + ".Service"));
  }

  @Test
  public void bindsRunningPackageAndRefusesStoppedOne() {
    Context context = RuntimeEnvironment.getApplication();
    // Both calls use the same connection and flag 1. The only difference is FLAG_STOPPED on the
    // second package.
    assertTrue(ConnectionTracker.bind(context, install("com.example.running", 0), connection, 1));
    assertFalse(ConnectionTracker.bind(
        context, install("com.example.stopped", ApplicationInfo.FLAG_STOPPED), connection, 1));
  }
}
