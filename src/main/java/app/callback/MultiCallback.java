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

/**
 * One callback type for several unrelated interfaces; target's actual class depends on which
 * interface method is invoked, so a mismatched target fails with ClassCastException.
 */
public final class MultiCallback implements YoYo.AnimatorCallback, d6.a_2, Continuation {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void b(Bundle bundle) {
        ((b6.a_2) this.target).a.b(bundle);
    }

    @Override
    public final void call(Animator animator) {
        // kind 0 expects target to be an OverlayValidationView.FingerprintCallback; any other kind
        // expects an AppLockerService.
        switch (this.kind) {
            case 0:
                OverlayValidationView view = ((OverlayValidationView.FingerprintCallback) this.target).view;
                view.fingerprintIcon.setColorFilter(ContextCompat.getColor(view.context, R.color.white));
                return;
            default:
                AppLockerService appLockerService = (AppLockerService) this.target;
                appLockerService.getClass();
                try {
                    // addView failures are only logged, so a rejected overlay leaves the service
                    // running without its overlay.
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
        f6.h0_2 reporter = (f6.h0_2) this.target;
        reporter.getClass();
        // Returns true only when the report was enqueued; on success every stored file matching
        // the report id is deleted from the three store locations so it is not sent again.
        boolean successful = task.isSuccessful();
        boolean enqueued = false;
        if (successful) {
            f6.y_2 result = (f6.y_2) task.getResult();
            String str = "Crashlytics report successfully enqueued to DataTransport: " + result.b();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            String reportId = result.b();
            k6.d_2 store = reporter.b;
            store.getClass();
            k6.c filter = new k6.c(reportId);
            for (File file : (ArrayList<File>) k6.d_2.a(k6.d_2.c(store.c, filter), k6.d_2.c(store.e, filter), k6.d_2.c(store.d, filter))) {
                file.delete();
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        return Boolean.valueOf(enqueued);
    }
}
