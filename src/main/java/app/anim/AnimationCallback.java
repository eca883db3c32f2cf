package app.anim;

import android.animation.Animator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialogs.BatteryOptimizationDialog;
import app.vault.ui.IntrudersPhotoAdapter;

import com.app.protector.locker.pro.services.AppLockerService;
import com.daimajia.androidanimations.library.YoYo;

/**
 * One callback for several interfaces, chosen by kind: 1 is the intruders grid's listener and 3
 * the battery dialog's (both carry their activity as target), 5 the vault viewer's result callback,
 * 6 the end of the lock overlay's fade-in.
 */
public final class AnimationCallback implements YoYo.AnimatorCallback, ActivityResultCallback<ActivityResult>,
        IntrudersPhotoAdapter.PhotoActionListener, BatteryOptimizationDialog.Listener {
    /**
     * Neither method here reads kind; it only records which interface the instance was made for.
     */
    public final int kind;
    /**
     * call casts this to AppLockerService without a check, so an instance used as an animation
     * callback must carry the service.
     */
    public final Object target;

    public AnimationCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Animator animator) {
        // The overlay is now fully shown, so leaving the app hides it again.
        ((AppLockerService) this.target).overlayShowing = true;
    }

    /**
     * The result is ignored, whatever its code or data.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        // The viewer app has returned; the temporary copy is removed when the screen stops.
    }
}
