/*
 * Main screen click handler: action 0 opens SettingsActivity, and any other action shows the
 * search bar in place of the header.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class MainNavClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainNavClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                // Acts only when the search layout is GONE, so repeated clicks while it is shown
                // do nothing.
                if (mainActivity2.searchLayout.getVisibility() == View.GONE) {
                    mainActivity2.searchLayout.setVisibility(View.VISIBLE);
                    // The layout is made visible before the 500 ms FlipInX starts, because an
                    // animation on a GONE view cannot be seen. The header is then hidden and the
                    // search view takes focus.
                    YoYo.with(Techniques.FlipInX).duration(500).playOn(mainActivity2.searchLayout);
                    mainActivity2.headerLayout.setVisibility(View.GONE);
                    mainActivity2.searchView.requestFocus();
                    return;
                }
                return;
        }
    }
}
