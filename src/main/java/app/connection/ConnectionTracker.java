/*
 * Binds a ServiceConnection only when the target package is not in the stopped state, and lazily
 * creates one shared instance. The stopped check runs only when the intent names an explicit
 * component; intents without one go straight to Context.bindService.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.wrappers.Wrappers;

public final class ConnectionTracker {
    public static final Object instanceLock = new Object();
    public static volatile ConnectionTracker instance;

    public static boolean bindIfNotStopped(Context context, Intent intent, ServiceConnection connection, int flags) {
        String packageName;
        boolean stopped = false;
        ComponentName component = intent.getComponent();
        if (component != null) {
            packageName = component.getPackageName();
        } else {
            packageName = null;
        }
        // A package that cannot be found counts as not stopped, so the bind is still attempted.
        if (packageName != null) {
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    stopped = true;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (stopped) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            // Returns false without binding, the same result a refused bindService gives.
            return false;
        }
        return context.bindService(intent, connection, flags);
    }

    public static boolean bind(Context context, Intent intent, ServiceConnection connection, int flags) {
        return bindIfNotStopped(context, intent, connection, flags);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under instanceLock stops two threads from each creating one.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }
}
