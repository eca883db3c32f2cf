/*
 * One class backs four callback interfaces, and the payload given at construction must be the type
 * that the invoked method casts it to. Only the animator callback reads kind: 0 resets the
 * fingerprint icon tint, and any other value removes the lock service's overlay view. The other
 * methods ignore kind. They run a SQL statement followed by a cleanup delete, forward a ready
 * handler to a deferred registry, or count down a latch when a task finishes.
 */
package app.callback;

import android.animation.Animator;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.services.AppLockerService;
import com.daimajia.androidanimations.library.YoYo;
import androidx.core.content.ContextCompat;
import deferred.DeferredSource;
import deferred.PendingSource;
import deferred.ReadyHandler;
import overlay.OverlayCallbacks;
import persistence.EventDatabase;
import registry.DeferredRegistry;
import tasks.PendingTask;
import tasks.TaskContinuation;

import java.util.concurrent.CountDownLatch;

public final class CompositeCallback implements YoYo.AnimatorCallback, OverlayCallbacks.Listener, EventDatabase.Function, DeferredSource, TaskContinuation {
    /**
     * Read only by call(Animator), where 0 selects the fingerprint icon reset.
     */
    public final int kind;
    public final Object payload;

    public CompositeCallback(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void call(Animator animator) {
        switch (this.kind) {
            case 0:
                OverlayValidationView overlayValidationView = ((OverlayValidationView.FingerprintCallback) this.payload).view;
                overlayValidationView.fingerprintIcon.setColorFilter(ContextCompat.getColor(overlayValidationView.context, R.color.white));
                return;
            default:
                AppLockerService appLockerService = (AppLockerService) this.payload;
                try {
                    // removeViewImmediate detaches the view synchronously. Any exception is logged
                    // under the "windowManager" tag and otherwise ignored.
                    appLockerService.windowManager.removeViewImmediate(appLockerService.lockView);
                    return;
                } catch (Exception e) {
                    Log.e("windowManager", "hideOverlay exception: " + e.getMessage());
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        String statement = (String) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        database.compileStatement(statement).execute();
        // After each statement, events with 16 or more attempts are deleted, so a row that reaches
        // 16 attempts is dropped in the same call.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final void whenReady(ReadyHandler handler) {
        DeferredRegistry registry = (DeferredRegistry) this.payload;
        // Locking the registry makes the source check and the handler registration one step
        // against other threads that lock the same registry.
        synchronized (registry) {
            // still waiting for the real source: keep the handler for later
            if (registry.source instanceof PendingSource) {
                registry.pendingHandlers.add(handler);
            }
            // In both cases the handler is also passed to the current source.
            registry.source.whenReady(handler);
        }
    }

    @Override
    public final Object then(PendingTask task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.payload;
        countDownLatch.countDown();
        return null;
    }
}
