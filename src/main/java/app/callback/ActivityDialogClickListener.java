/*
 * Handles a dialog button press for one of several activities, with the action index chosen at
 * construction deciding both the behaviour and the activity type the held reference is cast to.
 * Action 0 records a skipped security answer and routes the user onward. Action 1 turns the fake
 * icon off in settings. Action 2 starts a background restore of the viewed vault item behind a
 * progress dialog, and any other value just finishes the activity. Each action must be paired with
 * its matching activity class, or the cast fails when the button is pressed.
 */
package app.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import app.core.PermissionChecker;
import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Activity activity;

    public ActivityDialogClickListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (action) {
            case 0: {
                CreateSecurityQuestionsActivity activity = (CreateSecurityQuestionsActivity) this.activity;

                // Writes "skip" in place of a real answer before this screen is left.
                PreferenceStore.getInstance(activity).putString("security_answer", "skip");

                Intent intent = new Intent(activity, MainActivity.class);
                // Without every required permission the user goes to the permissions screen
                // instead of the main screen; finish() then drops this screen from the back stack.
                if (!PermissionChecker.hasAllPermissions(activity))
                    intent = new Intent(activity, PermissionsActivity.class);

                activity.startActivity(intent);
                activity.finish();
                break;
            }

            case 1: {
                SettingsActivity activity = (SettingsActivity) this.activity;

                activity.setFakeIconEnabled(false);
                break;
            }

            case 2: {
                VaultItemViewActivity activity = (VaultItemViewActivity) this.activity;

                Handler handler = new Handler();

                // The indeterminate progress dialog and a Handler created on the clicking UI
                // thread are both handed to the task, so work it posts through that Handler runs
                // back on the UI thread.
                ProgressDialog dialog2 = ProgressDialog.show(activity,"", (activity.getString(R.string.please_wait) + "..."), true);
                AsyncTask.execute(new RestoreViewedVaultItemTask(activity, handler, dialog2));
                break;
            }

            default: {
                Activity activity = this.activity;
                activity.finish();
                break;
            }
        }
    }
}
