/*
 * Maps the three tab titles to the user, system and locked app fragments; LinkedHashMap keeps this
 * insertion order as the tab order.
 */
package app.callback;

import androidx.fragment.app.Fragment;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.MainActivity;

import java.util.LinkedHashMap;

public final class MainTabsMap extends LinkedHashMap<String, Fragment> {
    public MainTabsMap(MainActivity mainActivity) {
        // Titles are the keys, so two identical title strings would keep only the last fragment.
        put(mainActivity.getResources().getString(R.string.tab_name_1), mainActivity.userAppsFragment);
        put(mainActivity.getResources().getString(R.string.tab_name_2), mainActivity.systemAppsFragment);
        put(mainActivity.getResources().getString(R.string.tab_name_3), mainActivity.lockedAppsFragment);
    }
}
