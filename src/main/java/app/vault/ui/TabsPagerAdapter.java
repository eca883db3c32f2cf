package app.vault.ui;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.y_2;

import java.util.ArrayList;

import app.callback.MainTabsMap;

/**
 * Keys and values are copied in the map's iteration order, so index i in both lists refers to the
 * same tab.
 */
public final class TabsPagerAdapter extends c0_2 {

    public final ArrayList keys;
    public final ArrayList values;

    public TabsPagerAdapter(y_2 fm, MainTabsMap map) {
        super(fm);

        keys = new ArrayList<>(map.keySet());
        values = new ArrayList<>(map.values());
    }

    @Override public final int b() { return values.size(); }
}
