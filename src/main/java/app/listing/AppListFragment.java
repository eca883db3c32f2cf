/*
 * Loads the stored package names from PreferenceStore and keeps only the apps from
 * AppLists.matching(AppLists.allApps) whose package is among them. It then sorts those apps by
 * list position with AppIndexComparator. The adapter built in onCreate holds the same packageNames
 * and filteredApps objects, so loadApps refills them in place. Both onCreateView and onResume
 * reload the lists and show the empty icon when no app is left.
 */
package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppInfo;
import app.core.AppLists;
import app.prefs.PreferenceStore;
import app.vault.ui.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the installed apps whose package names are in the stored locked-package list and whose
 * names match the search query.
 */
public class AppListFragment extends Fragment {
    public FragmentActivity activity;
    public AppListAdapter adapter;
    public ImageView emptyIcon;
    /**
     * Replaced once in onCreate with the list the adapter keeps; after that it is only changed in
     * place.
     */
    public ArrayList packageNames = new ArrayList();
    public final ArrayList filteredApps = new ArrayList();

    public final ArrayList loadApps() {
        ArrayList names = this.packageNames;
        names.clear();
        ArrayList apps = this.filteredApps;
        apps.clear();
        names.addAll(PreferenceStore.getInstance(this.activity).getLockedPackages());
        // Apps are shown in the reverse order of the stored package list
        Collections.reverse(names);
        for (AppInfo appInfo : AppLists.matching(AppLists.allApps)) {
            if (names.contains(appInfo.packageName)) {
                apps.add(appInfo);
            }
        }
        // The sort relies on the names already being reversed. With a stored list [a, b, c], names
        // is [c, b, a], so app c (index 0) sorts before app a (index 2).
        Collections.sort(apps, new AppIndexComparator(this));
        return apps;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity host = getActivity();
        this.activity = host;
        // This copy goes to the adapter on the next line, so loadApps must keep refilling this
        // same object rather than assign a new one.
        this.packageNames = new ArrayList(PreferenceStore.getInstance(this.activity).getLockedPackages());
        AppListAdapter appListAdapter = new AppListAdapter(this.activity, this.filteredApps, this.packageNames);
        this.adapter = appListAdapter;
        appListAdapter.listener = new AppsUpdateListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.app.protector.locker.pro.R.layout.fragment_view, viewGroup, false);
        this.emptyIcon = (ImageView) view.findViewById(com.app.protector.locker.pro.R.id.noItemsIcon);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.app.protector.locker.pro.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(this.adapter);
        loadApps();
        ArrayList apps = this.filteredApps;
        if (apps != null && this.emptyIcon != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the icon shows only when no app passed
            // the filter.
            this.emptyIcon.setVisibility(apps.isEmpty() ? 0 : 8);
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Reloads on every resume so that locks changed on other screens appear here. The adapter
        // must then be notified, because its lists were changed in place.
        loadApps();
        ArrayList apps = this.filteredApps;
        if (apps != null && this.emptyIcon != null) {
            this.emptyIcon.setVisibility(apps.isEmpty() ? 0 : 8);
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
