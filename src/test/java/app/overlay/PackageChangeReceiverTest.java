package app.overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppLists;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.services.AppLockerService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();
    AppLockerService service;

    /**
     * Installs the package in the shadow package manager, broadcasts the add and drains the main
     * looper so the receiver runs. Returns the prompt it shows, or null if there is none.
     */
    LockPromptView install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The receiver is sent a "package:<name>" data URI.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)));
        shadowOf(Looper.getMainLooper()).idle();
        for (Object view : views()) if (view instanceof LockPromptView) return (LockPromptView) view;
        return null;
    }

    List<?> views() {
        // Overlays are added through the service's window manager, so its shadow lists what is on
        // screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    @Test
    public void newAppPromptLocksOrClosesAndFollowsTheSetting() {
        // The service is created first so its receiver is registered before any broadcast.
        service = Robolectric.buildService(AppLockerService.class).create().get();
        LockPromptView prompt = install("com.example.fresh", "Fresh");
        assertEquals("Fresh", ((TextView) prompt.findViewById(R.id.promptAppName)).getText().toString());
        assertNotNull(((ImageView) prompt.findViewById(R.id.promptAppIcon)).getDrawable());
        prompt.findViewById(R.id.promptLockButton).performClick();
        assertTrue(PreferenceStore.getInstance(app).getLockedPackages().contains("com.example.fresh"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.app_has_been_locked)));
        // Locking stores the package, shows a toast and removes the prompt.
        assertFalse(views().contains(prompt));

        install("com.example.second", "Second").findViewById(R.id.promptCloseButton).performClick();
        // Closing clears overlayShown, so the next install may prompt again.
        assertFalse(service.packageReceiver.overlayShown);
        assertTrue(views().isEmpty());

        // With this setting off, an install shows no prompt.
        PreferenceStore.getInstance(app).putBoolean("notification_new_app_installed", false);
        assertNull(install("com.example.third", "Third"));

        // Compared by identity: a removal must replace AppLists.allApps with a new object.
        Object before = AppLists.allApps;
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.third", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, AppLists.allApps);
    }

    @Test
    public void onePromptAtATimeAndNoneForAnUpdate() {
        service = Robolectric.buildService(AppLockerService.class).create().get();
        LockPromptView first = install("com.example.first", "First");
        // A second install while a prompt is showing adds no second view.
        install("com.example.later", "Later");
        assertEquals(1, views().size());
        first.findViewById(R.id.promptCloseButton).performClick();
        assertTrue(views().isEmpty());

        // EXTRA_REPLACING marks an update of an installed app, which must show no prompt.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.first", null))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(views().isEmpty());
    }
}
