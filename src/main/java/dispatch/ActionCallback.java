package dispatch;

import android.animation.Animator;
import android.view.View;

import app.prefs.PreferenceStore;
import colordialog.ColorPickListener;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Callback whose kind picks the work: 2 ends MainActivity's search-bar flip-out, 4 takes the colour
 * chosen in ThemeSettingsActivity's picker.
 */
public final class ActionCallback implements YoYo.AnimatorCallback, ColorPickListener {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Animator animator) {
        // This cast ignores kind, so target must be a MainActivity whenever this object is used as
        // an animator callback.
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.searchLayout.setVisibility(View.GONE);
        mainActivity.headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onColorPicked(int color) {
        ThemeSettingsActivity themeSettingsActivity = (ThemeSettingsActivity) this.target;
        // target must be the ThemeSettingsActivity. The colour is stored before the mode so that
        // applyUnlockTheme reads the new value.
        PreferenceStore.getInstance(themeSettingsActivity).putInt("color_bg_unlock_theme", color);
        PreferenceStore.getInstance(themeSettingsActivity).putString("current_unlock_theme", "color_bg_unlock_theme");
        themeSettingsActivity.applyUnlockTheme();
    }
}
