package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppLists;
import app.prefs.PreferenceStore;
import app.vault.ui.AppListAdapter;

import java.util.ArrayList;

/**
 * Lists the apps in AppLists.systemApps that match the search query. The adapter receives
 * packageNames so it can tell which of them are locked.
 */
public class SystemAppsFragment extends Fragment {
    public FragmentActivity activity;
    public AppListAdapter adapter;
    public ArrayList packageNames = new ArrayList();
    public ArrayList selectedApps = new ArrayList();

    /**
     * Refills the adapter's own list objects in place, then notifies the adapter. Reassigning the
     * fields would detach them from the adapter.
     */
    public final void refresh() {
        this.packageNames.clear();
        this.packageNames.addAll(PreferenceStore.getInstance(this.activity).getLockedPackages());
        // The app list is copied again only when its contents differ. The locked names are always
        // reloaded.
        if (!this.selectedApps.equals(AppLists.matching(AppLists.systemApps))) {
            this.selectedApps.clear();
            this.selectedApps.addAll(AppLists.matching(AppLists.systemApps));
        }
        // Checked for null because the adapter is only created in onCreate.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs after the fragment is attached, so this is non-null. It is kept for the
        // listener and for refresh.
        FragmentActivity host = getActivity();
        this.activity = host;
        // Copies are taken so the adapter's lists can be changed without touching the stored
        // preference list or AppLists.
        this.packageNames = new ArrayList(PreferenceStore.getInstance(this.activity).getLockedPackages());
        this.selectedApps = AppLists.matching(AppLists.systemApps);
        // The adapter holds these exact list objects, and refresh relies on that by editing them
        // in place.
        AppListAdapter appListAdapter = new AppListAdapter(this.activity, this.selectedApps, this.packageNames);
        this.adapter = appListAdapter;
        // The adapter has no listener until this line.
        appListAdapter.listener = new SystemAppsListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.app.protector.locker.pro.R.layout.fragment_view, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.app.protector.locker.pro.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter from onCreate is reused for every new view, so its lists survive the view
        // being rebuilt.
        recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
    }
}
