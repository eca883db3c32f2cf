/*
 * Acts as one click handler for several screens, choosing the action from the type given at
 * construction and casting the stored target to the class that action needs. Type 0 saves the
 * security question and answer, and type 1 checks the recovery answer and opens pattern or PIN
 * creation. Type 2 sends the user home from the lock overlay, type 3 opens the image picker, type
 * 4 shows the vault warning, and type 5 shares a vault item in the background. Type 6 opens a
 * permission editor, and the default removes the lock prompt overlay.
 */
package app.callback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.core.AppLists;
import app.core.PermissionChecker;
import app.lock.AppLockListener;
import app.overlay.LockPromptView;
import app.overlay.OverlayDismissAction;
import app.overlay.PackageChangeReceiver;
import app.prefs.PreferenceStore;
import app.views.PermissionDialogView;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.ForgotPasswordActivity;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;
import com.app.protector.locker.pro.activities.VaultActivity;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        KeyEvent.Callback target = this.target;
        switch (i) {
            case 0:
                CreateSecurityQuestionsActivity questionsActivity = (CreateSecurityQuestionsActivity) target;
                Log.d("RREE2", String.valueOf(questionsActivity.questionSpinner.getSelectedItemPosition()));
               // The done button's alpha serves as the validity flag: anything other than fully
               // opaque shows the length error and saves nothing.
               if (questionsActivity.doneButton.getAlpha() != 1.0f) {
                    Toast.makeText(questionsActivity, R.string.error_at_least_three_character, 0).show();
                    return;
                }
                
                PreferenceStore store = PreferenceStore.getInstance(questionsActivity);
                int selectedItemPosition = questionsActivity.questionSpinner.getSelectedItemPosition();
                // The question index goes straight through the store's SharedPreferences editor,
                // and apply() writes it to disk asynchronously; the answer string follows through
                // putString.
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putInt("security_question", selectedItemPosition);
                editor.apply();
                PreferenceStore.getInstance(questionsActivity).putString("security_answer", questionsActivity.answerField.getText().toString());
                // When openMainAfter is set, the main screen opens next unless PermissionChecker
                // reports a missing permission, in which case the permissions screen opens
                // instead; either way this screen finishes.
                if (questionsActivity.openMainAfter) {
                    Intent intent = new Intent(questionsActivity, MainActivity.class);
                    if (!PermissionChecker.hasAllPermissions(questionsActivity)) {
                       intent = new Intent(questionsActivity, PermissionsActivity.class);
                    }
                    questionsActivity.startActivity(intent);
                }
                questionsActivity.finish();
                return;
            case 1:
                ForgotPasswordActivity forgotActivity = (ForgotPasswordActivity) target;
                // The stored answer is compared as exact text, so case and spacing must match.
                if (PreferenceStore.getInstance(forgotActivity).getString("security_answer").equals(forgotActivity.answerField.getText().toString())) {
                    Intent intent2 = new Intent(forgotActivity, CreateNewPatternActivity.class);
                   // Any unlock mode other than pin_code_key sends create type 1; a stored
                   // pin_code_key sends 2.
                   int createType = 1;
                    if (PreferenceStore.getInstance(forgotActivity).getString("current_unlock_mode").equals("pin_code_key")) {
                       createType = 2;
                    }
                    intent2.putExtra("create_type_key", createType);
                    forgotActivity.startActivity(intent2);
                  forgotActivity.finish();
                    return;
                }
                Toast.makeText(forgotActivity, R.string.error_wrong_answer, 0).show();
                return;
            case 2:
               OverlayValidationView overlayValidationView = (OverlayValidationView) target;
               OverlayValidationView.CancelListener cancelListener = overlayValidationView.cancelListener;
                // With no cancel listener the tap does nothing. Otherwise the listener is cast to
                // AppLockListener, and its service launches the home screen, which moves the
                // locked app to the background.
                if (cancelListener != null) {
                    AppLockListener appLockListener = (AppLockListener) cancelListener;
                    Intent intent3 = new Intent("android.intent.action.MAIN");
                    intent3.addCategory("android.intent.category.HOME");
                    intent3.setFlags(268435456);
                    appLockListener.service.startActivity(intent3);
                    return;
                }
                return;
            case 3:
                ThemeSettingsActivity themeSettingsActivity = (ThemeSettingsActivity) target;
                // Request code 110 identifies the picked image in the activity's result callback.
                themeSettingsActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 110);
                return;
            case 4:
                VaultActivity vaultActivity = (VaultActivity) target;
                // A plain notice with no title and a single OK button that only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(vaultActivity);
                builder.setTitle(null);
               builder.setMessage(vaultActivity.getString(R.string.vault_warning_message));
                builder.setNegativeButton(R.string.ok, null);
               builder.setIcon(R.drawable.warning_icon);
                builder.show();
                return;
            case 5:
               VaultItemViewActivity vaultItemViewActivity = (VaultItemViewActivity) target;
                
                  // The Handler is bound to the click thread, so the DialogDismissTask posted from
                  // the background work closes the progress dialog there after shareFile returns.
                  Handler handler = new Handler();
                ProgressDialog show = ProgressDialog.show(vaultItemViewActivity, "", vaultItemViewActivity.getString(R.string.please_wait) + "...", true);
                AsyncTask.execute(() -> {
                    app.core.MediaFiles.shareFile(vaultItemViewActivity, vaultItemViewActivity.savedAbsolutePath);
                    handler.post(new DialogDismissTask(show, 2));
                });
                return;
            case 6:
               PermissionDialogView permissionView = (PermissionDialogView) target;
                // Try the MIUI permission editors first, then fall back to the app details screen
                try {
                    // Each intent names an exact component, so startActivity throws when that
                    // activity is absent and control drops to the next catch; every successful
                    // start closes the permission dialog.
                    Intent intent4 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent4.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent4.putExtra("extra_pkgname", permissionView.context.getPackageName());
                    permissionView.context.startActivity(intent4);
                    permissionView.close();
                    return;
                } catch (Exception e) {
                    try {
                        Intent intent5 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent5.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent5.putExtra("extra_pkgname", permissionView.context.getPackageName());
                        permissionView.context.startActivity(intent5);
                        permissionView.close();
                    } catch (Exception e2) {
                        try {
                            Intent intent6 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent6.setData(Uri.fromParts("package", permissionView.context.getPackageName(), null));
                            permissionView.context.startActivity(intent6);
                            permissionView.close();
                            return;
                        } catch (Exception e3) {
                            // Reached when even the app details screen fails to open; the dialog
                            // is closed anyway so it does not stay on screen.
                            permissionView.close();
                            return;
                        }
                    }
                }
                return;
            default:
                LockPromptView overlayView = (LockPromptView) target;
                // The app lists are reloaded before the overlay is taken down.
                AppLists.reload(overlayView.context);
               OverlayDismissAction dismissAction = overlayView.closeListener;
              PackageChangeReceiver packageChangeReceiver = dismissAction.owner;
                LockPromptView shownView = dismissAction.view;
                // overlayShown guards the removal, so a repeated tap does not try to remove a view
                // that is already detached; the flag is cleared right after removal.
                if (packageChangeReceiver.overlayShown) {
                    packageChangeReceiver.windowManager.removeViewImmediate(shownView);
                    packageChangeReceiver.overlayShown = false;
                    return;
                }
                return;
        }
    }

    public ViewClickListener(KeyEvent.Callback view, int i) {
        this.type = i;
        this.target = view;
    }
}
