/*
 * Shows installed apps as cards with icon, name and a lock checkbox, and marks which are locked.
 * The locked state comes from lockedPackages, a list shared by reference with the caller and
 * changed in place by AppActionClickListener mode 0. That handler also updates the stored
 * preference set. Each bind records 0 or 1 in the lock icon's tag and attaches a fresh click
 * listener holding this adapter, the item and the holder. The click reads the tag to choose the
 * toggle direction and then notifies the optional OnLockChangedListener.
 */
package app.vault.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppInfo;
import app.core.AppLists;
import app.core.AppUtils;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    public final LayoutInflater   inflater;
    public final Context          context;
    public final List<AppInfo>    apps;
    /**
     * Mutated by AppActionClickListener without a notify call, because that handler updates the
     * row's views itself.
     */
    public final List<String>     lockedPackages;
    /**
     * May stay null; AppActionClickListener checks for null before calling it.
     */
    public OnLockChangedListener  listener;

    public AppListAdapter(Activity context, ArrayList<AppInfo> apps, List<String> lockedPackages) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.apps = apps;
        this.lockedPackages = lockedPackages;
    }

    @Override
    public final void onBindViewHolder(final AppViewHolder holder, int position) {
        final AppInfo currentItem = apps.get(position);

        holder.iconView.setImageDrawable(currentItem.icon);

        holder.titleView.setText(currentItem.appName);

        final PreferenceStore prefs = PreferenceStore.getInstance(context);

        float alpha = 1f;
        int visibility = View.GONE;
        String message = null;

        // Same check as in AppActionClickListener mode 0, so a dimmed row is also one whose click
        // shows the warning instead of toggling.
        if (prefs.getBoolean("prevent_apps_uninstallation", false)) {
            final String name1 = AppLists.settingsPackage;
            final String name2 = AppLists.playStorePackage;

            if (currentItem.packageName.equals(name1) || currentItem.packageName.equals(name2)) {
                //if prevent app uninstallation is enabled, don't allow locking these apps
                visibility = View.VISIBLE;
                // Dims the lock icon to 40% to show these rows cannot be toggled while uninstall
                // prevention is on.
                alpha = .4f;
                message = context.getString(R.string.setting_prevent_uninstallation);
            }
        }

        // Visibility and alpha are reset on every bind because holders are recycled; a reused
        // holder would otherwise keep a dimmed icon or note from another app.
        holder.descriptionView.setVisibility(visibility);
        // Text is set only when shown; when message is null the view is GONE, so leftover text is
        // never visible.
        if (message != null) {
            holder.descriptionView.setText(message);
        }
        holder.lockView.setAlpha(alpha);

        // Boxed values unboxed into mode; the tag therefore always holds an Integer, which
        // AppActionClickListener casts back with (int).
        final Integer unlocked = 0,
                locked = 1;

        int mode = unlocked;

        // Membership uses String equals on package names, so the caller's list must hold the same
        // strings as AppInfo.packageName.
        if (lockedPackages.contains(currentItem.packageName)) {
            holder.lockView.setImageResource(R.drawable.checkbox_lock);
            holder.lockView.setColorFilter(AppUtils.resolveThemeColor(context, R.attr.colorAccent));
            mode = locked;

        } else {
            holder.lockView.setImageResource(R.drawable.checkbox_unlock);
            holder.lockView.setColorFilter(AppUtils.resolveThemeColor(context, R.attr.lightGrey));
            mode = unlocked;
        }

        // The tag is the click handler's only source for the current state; it must be set before
        // the listener below can be used.
        holder.lockView.setTag(mode);

        // Mode 0 selects the lock-toggle branch; the holder is passed so the click can change this
        // row's icon directly.
        holder.cardView.setOnClickListener(new AppActionClickListener(this, currentItem, holder, 0));
    }

    @Override
    public final int getItemCount() { return apps.size(); }

    @Override
    public final AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppListAdapter.AppViewHolder(inflater.inflate(R.layout.item_app, parent, false));
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {

        public final CardView  cardView;
        public final ImageView iconView;
        public final TextView  titleView, descriptionView;
        public final ImageView lockView;

        public AppViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.appCardView);
            iconView = view.findViewById(R.id.appIcon);
            titleView = view.findViewById(R.id.appTitle);
            descriptionView = view.findViewById(R.id.appDescription);
            lockView = view.findViewById(R.id.lockIcon);
        }
    }

    /**
     * Called after each successful lock or unlock toggle, with no arguments; the receiver must
     * read lockedPackages or preferences itself.
     */
    public interface OnLockChangedListener { void onLockChanged(); }
}
