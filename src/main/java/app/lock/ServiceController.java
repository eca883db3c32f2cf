/*
 * Static helpers that start AppLockerService when it is not running and schedule
 * AppLockServiceRestarter as a delayed job. startGuardService checks isServiceRunning first, so a
 * call while the service runs does nothing, not even the toast.
 */
package app.lock;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.services.AppLockServiceRestarter;
import com.app.protector.locker.pro.services.AppLockerService;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class ServiceController {
    /**
     * A non-null str is shown as a short toast before starting; null shows nothing.
     */
    public static void startGuardService(Context context, String str) {
        if (!isServiceRunning(context)) {
            if (str != null) {
                Toast.makeText(context, str, 0).show();
            }
            try {
                Intent intent = new Intent(context, AppLockerService.class);


                // API 26 and later need a foreground service start; older versions use plain
                // startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(context, intent);
                } else {
                    (context).startService(intent);
                }
            } catch (Exception unused) {
                // Start failures are swallowed; only on API 31 and later does the user see a
                // failure toast.
                if (Build.VERSION.SDK_INT >= 31) {
                    Toast.makeText(context, context.getString(R.string.failed_to_start_app_lock), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public static boolean isServiceRunning(Context context) {
        // Matches the AppLockerService class name against every service the ActivityManager
        // returns.
        Iterator<ActivityManager.RunningServiceInfo> it = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
        while (it.hasNext()) {
            if (AppLockerService.class.getName().equals((it.next().service).getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void scheduleRestarter(Context context) {
        ComponentName componentName = new ComponentName(context, AppLockServiceRestarter.class);
        // The job id is a fixed constant, so scheduling again replaces any pending job with the
        // same id.
        JobInfo.Builder builder = new JobInfo.Builder(287155253, componentName);

        // The job runs between 10 and 20 seconds after scheduling.
        builder.setMinimumLatency(TimeUnit.SECONDS.toMillis(10L));
        builder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(20L));
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a JobScheduler service nothing is scheduled.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
}
