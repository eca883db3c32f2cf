package app.callback;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import app.core.AppLists;

import com.app.protector.locker.pro.activities.MainActivity;

/**
 * Search listener bound to MainActivity: each change of the text filters the three app lists by
 * app name.
 */
public final class MainSearchListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public MainSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        AppLists.query = newText.toLowerCase();
        activity.updateReceiver.onReceive(activity, new Intent("update_apps_in_all_fragment"));
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
