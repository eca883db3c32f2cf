/*
 * Main screen click handler: action 0 opens SecuritySettingsActivity, and any other action
 * collapses the search view and hides the search bar with an animation.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import dispatch.ActionCallback;

public final class MainSecurityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainSecurityClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, SecuritySettingsActivity.class));
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.searchView.setIconified(true);
                // A 200 ms FlipOutX plays on the search layout, and an ActionCallback with action
                // 2 for the activity runs when it ends. This reverses what MainNavClickListener's
                // search action shows.
                YoYo.with(Techniques.FlipOutX).duration(200)
                        .onEnd(new ActionCallback(2, mainActivity2))
                        .playOn(mainActivity2.searchLayout);
                return;
        }
    }
}
