package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppLists;
import app.prefs.PreferenceStore;
import app.vault.ui.AppListAdapter;

import java.util.ArrayList;

/**
 * Lists the apps in AppLists.systemApps. The adapter receives packageNames so it can tell which of
 * them are locked.
 */
public class LockedAppsFragment extends n_2 {
    public q_2 activity;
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
        if (!this.selectedApps.equals(new ArrayList(AppLists.systemApps))) {
            this.selectedApps.clear();
            this.selectedApps.addAll(AppLists.systemApps);
        }
        RecyclerView.e_2 adapter = this.adapter;
        if (adapter != null) {
            adapter.d();
        }
    }

    @Override // androidx.fragment.app.n_2
    public final void t(Bundle bundle) {
        super.t(bundle);
        u_2 host = this.B;
        this.activity = host == null ? null : (q_2) host.j;
        // Copies are taken so the adapter's lists can be changed without touching the stored
        // preference list or AppLists.
        this.packageNames = new ArrayList(PreferenceStore.getInstance(this.activity).getLockedPackages());
        this.selectedApps = new ArrayList(AppLists.systemApps);
        AppListAdapter appListAdapter = new AppListAdapter(this.activity, this.selectedApps, this.packageNames);
        this.adapter = appListAdapter;
        appListAdapter.listener = new LockedAppsListener(this);
    }

    @Override // androidx.fragment.app.n_2
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.app.protector.locker.pro.R.layout.fragment_view, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.app.protector.locker.pro.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override // androidx.fragment.app.n_2
    public final void A() {
        this.L = true;
    }
}
