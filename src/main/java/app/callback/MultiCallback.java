/*
 * One adapter for three callback interfaces, each of which reads target as a different type.
 * onEvent expects an analytics event listener, the animator callback a fingerprint callback or
 * AppLockerService, and the Task continuation a SessionReportingCoordinator. Only call looks at
 * kind. The creator must pass a target matching the interface the instance is registered for, or
 * the cast throws ClassCastException.
 */
package app.callback;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;

import app.core.AppUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.services.AppLockerService;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public final class MultiCallback implements YoYo.AnimatorCallback, crashlytics.AnalyticsEventReceiver, Continuation {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Forwards the bundle unchanged to the receiver held by the wrapped listener.
     */
    @Override
    public final void onEvent(Bundle bundle) {
        ((crashlytics.AnalyticsEventListener) this.target).receiver.onEvent(bundle);
    }

    @Override
    public final void call(Animator animator) {
        switch (this.kind) {
            // Kind 0 sets the fingerprint icon's tint back to white when the animation calls back.
            case 0:
                OverlayValidationView view = ((OverlayValidationView.FingerprintCallback) this.target).view;
                view.fingerprintIcon.setColorFilter(ContextCompat.getColor(view.context, R.color.white));
                return;
            // Every other kind attaches the service's lock view as a window overlay. A failure is
            // logged and not rethrown, so this callback does not throw.
            default:
                AppLockerService appLockerService = (AppLockerService) this.target;
                try {
                    appLockerService.windowManager.addView(appLockerService.lockView, AppUtils.createOverlayLayoutParams());
                    return;
                } catch (Exception e) {
                    Log.e("windowManager", "showOverlay addView exception: " + e.getMessage());
                    return;
                }
        }
    }

    @Override
    public final Object then(Task task) {
        crashlytics.SessionReportingCoordinator reporter = (crashlytics.SessionReportingCoordinator) this.target;
        boolean successful = task.isSuccessful();
        boolean enqueued = false;
        // On success the report has been queued for upload, so its files are deleted from the
        // priority, native and regular report folders by matching its id. The result is TRUE;
        // otherwise a warning is logged and the result is FALSE.
        if (successful) {
            crashlytics.SentReport result = (crashlytics.SentReport) task.getResult();
            String str = "Crashlytics report successfully enqueued to DataTransport: " + result.reportId();
            // Level 3 is Log.DEBUG, so the success line is written only when debug logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            String reportId = result.reportId();
            crashlytics.ReportFileStore store = reporter.reportStore;
            crashlytics.ReportIdFilter filter = new crashlytics.ReportIdFilter(reportId);
            for (File file : (ArrayList<File>) crashlytics.ReportFileStore.combine(crashlytics.ReportFileStore.listFiles(store.priorityReportsDir, filter), crashlytics.ReportFileStore.listFiles(store.nativeReportsDir, filter), crashlytics.ReportFileStore.listFiles(store.reportsDir, filter))) {
                file.delete();
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        return Boolean.valueOf(enqueued);
    }
}
