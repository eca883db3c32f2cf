/*
 * Handles clicks for three unrelated screens, with mode choosing the branch and the three Object
 * fields cast to what that branch expects. Mode 0 toggles an app's lock from a row of
 * AppListAdapter. Mode 1 saves an intruder photo through MediaFiles.saveToPictures. Any other mode
 * handles the submit button of a rate dialog. Callers must pass arguments in the order the branch
 * casts them: (AppListAdapter, AppInfo, AppViewHolder), (IntrudersPhotoAdapter, file name, path)
 * or (Activity, AppCompatRatingBar, AlertDialog), or the casts throw ClassCastException.
 */
package app.vault.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.core.AppInfo;
import app.core.AppLists;
import app.core.AppUtils;
import app.core.MediaFiles;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public final class AppActionClickListener implements View.OnClickListener {

    /**
     * Meaning depends on mode: target is the owning adapter or activity, payload is the item, name
     * or rating bar, and extra is the holder, path or dialog.
     */
    public final Object target, payload, extra;
    public final int mode;

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 or 1, not only 2, falls through to the rate dialog branch.
        switch (mode) {
            case 0:
                final AppListAdapter adapter = (AppListAdapter) target;
                final AppInfo appInfo = (AppInfo) payload;
                final AppListAdapter.AppViewHolder holder = (AppListAdapter.AppViewHolder) extra;

                final Context context = adapter.context;
                final PreferenceStore prefs = PreferenceStore.getInstance(context);

                // When uninstall prevention is on, the two packages from AppLists may not be
                // toggled; AppListAdapter dims their lock icon under the same check.
                if (prefs.getBoolean("prevent_apps_uninstallation", false)) {
                    final String name1 = AppLists.settingsPackage;
                    final String name2 = AppLists.playStorePackage;

                    // Both constants are compared with equals, so a null AppInfo.packageName would
                    // throw here.
                    if (appInfo.packageName.equals(name1) || appInfo.packageName.equals(name2)) {
                        final String defaultDeniedSettingWarning
                                = String.format(
                                context.getString(R.string.unlock_app_warning_message),
                                "\"" + context.getString(R.string.setting_prevent_uninstallation) + "\""
                        );

                        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        builder.setTitle(null);
                        builder.setMessage(defaultDeniedSettingWarning);
                        builder.setNegativeButton(R.string.ok, null);
                        builder.setIcon(R.drawable.warning_icon);
                        builder.show();

                        return;
                    }
                }

                // Precondition: AppListAdapter.onBindViewHolder has already stored an Integer 0 or
                // 1 in the tag. Unboxing a missing tag throws NullPointerException. The tag, not
                // lockedPackages, decides the toggle direction.
                final int mode = (int) holder.lockView.getTag();
                final ImageView lockIcon = holder.lockView;
                final List<String> lockedPackages = adapter.lockedPackages;

                // 0 means unlocked, so this click locks. The icon, tag, preference set and
                // in-memory list all change together so the next bind and the next click agree.
                if (mode == 0) {
                    lockIcon.setImageResource(R.drawable.checkbox_lock);
                    lockIcon.setColorFilter(AppUtils.resolveThemeColor(context, R.attr.colorAccent));
                    lockIcon.setTag(1);
                    // The preference set "app_package_key" holds the locked packages that persist
                    // across launches. lockedPackages is the adapter's copy for binding rows.
                    PreferenceStore.getInstance(context).addToSet("app_package_key", appInfo.packageName);

                    lockedPackages.add(appInfo.packageName);

                } else {
                    // Reverse of the lock branch: grey unlocked icon, tag 0, and the package
                    // removed from both the stored set and the list.
                    lockIcon.setImageResource(R.drawable.checkbox_unlock);
                    lockIcon.setColorFilter(AppUtils.resolveThemeColor(context, R.attr.lightGrey));
                    lockIcon.setTag(0);
                    PreferenceStore.getInstance(context).removeFromSet("app_package_key", appInfo.packageName);

                    lockedPackages.remove(appInfo.packageName);
                }

                // The listener is optional; it is told only after a toggle, not when the warning
                // dialog returns early.
                if (adapter.listener != null) {
                    adapter.listener.onLockChanged();
                }

                return;
            case 1:
                final IntrudersPhotoAdapter photosAdapter = (IntrudersPhotoAdapter) target;
                final String photoName1 = (String) payload;
                final String photoPath = (String) extra;

                // Here payload is the file name and extra the full path; IntrudersPhotoAdapter
                // builds this listener with the name including its extension.
                MediaFiles.saveToPictures(photosAdapter.context, photoName1, photoPath);

                return;
            default:
                final Activity rateDialogContainerActivity = (Activity) target;
                final AppCompatRatingBar rateAppRatingBar = (AppCompatRatingBar) payload;
                final AlertDialog rateAppDialog = (AlertDialog) extra;

                // Written before the rating is checked, so it is stored false even for a rating of
                // 0, where the dialog stays open.
                PreferenceStore
                        .getInstance(rateDialogContainerActivity)
                        .putBoolean("should_show_dialog", false);

                // Ratings are split three ways. Above 3.0 (for example 4 or 5) opens the store
                // listing. Exactly 0 pulses the bar and keeps the dialog open. Anything else,
                // including exactly 3.0, sends a problem report.
                if (rateAppRatingBar.getRating() > 3.0) {
                    rateAppDialog.dismiss();

                    Toast.makeText(
                            rateDialogContainerActivity.getApplicationContext(),
                            R.string.thank_you_for_feedback,
                            Toast.LENGTH_SHORT
                    ).show();

                    try {
                        // Views the store details page for this app's own package id.
                        // startActivity throws ActivityNotFoundException when nothing can handle
                        // the intent, and the catch keeps that from crashing the click.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + rateDialogContainerActivity.getPackageName()));
                        rateDialogContainerActivity.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                } else if (rateAppRatingBar.getRating() == 0) {
                    // No stars chosen: the bar pulses for 250 ms (repeat 1) to prompt a choice,
                    // and the dialog is not dismissed.
                    YoYo.with(Techniques.Pulse)
                            .duration(250)
                            .repeat(1)
                            .playOn(rateAppRatingBar);

                } else {
                    rateAppDialog.dismiss();

                    Toast.makeText(
                            rateDialogContainerActivity.getApplicationContext(),
                            R.string.thank_you_for_feedback,
                            Toast.LENGTH_SHORT
                    ).show();

                    // Low ratings (between 0 and 3.0 inclusive) go to AppUtils.sendProblemReport
                    // instead of the store.
                    AppUtils.sendProblemReport(rateDialogContainerActivity);
                }
        }
    }

    /**
     * Fields are final, so one instance always does the same action; adapters create a new one on
     * every bind.
     */
    public AppActionClickListener(Object target, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
