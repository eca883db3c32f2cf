/*
 * Handles clicks for several screens and text field helpers, casting target to the type each
 * action expects, so a mismatched pair fails when clicked. Actions 0 to 5 cover navigation:
 * confirming a skipped security question, closing the intruders and vault screens, opening the
 * vault, opening security questions and leaving the permissions screen. Action 6 starts the system
 * battery optimization exemption request. Actions 7 and 8 and the default serve text field end
 * icons by clearing text, toggling a dropdown and showing or hiding a password.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.BatteryOptimizationDialog;
import app.anim.AnimationCallback;
import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.IntrudersActivity;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.app.protector.locker.pro.activities.VaultActivity;
import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;

// Shared click handler; the action index selects which screen's behaviour runs.
public final class MultiClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View button) {
        switch (action) {
            case 0: {
                CreateSecurityQuestionsActivity activity = (CreateSecurityQuestionsActivity) target;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(null);
                builder.setMessage(activity.getString(R.string.security_question_skip_message));
                builder.setNegativeButton(R.string.no, null);

                // Yes hands off to ActivityDialogClickListener action 0, which stores a skipped
                // answer and moves on; no only closes the dialog because its listener is null.
                builder.setPositiveButton(R.string.yes, new ActivityDialogClickListener(activity, 0));
                builder.setIcon(R.drawable.warning_icon);
                builder.show();
                break;
            }

            case 1: {
                Activity activity = (IntrudersActivity) target;

                activity.finish();
                break;
            }

            case 2: {
                Context context = (MainActivity) target;

                context.startActivity(new Intent(context, VaultActivity.class));
                break;
            }

            case 3: {
                PermissionsActivity activity = (PermissionsActivity) target;
                // The next button's alpha doubles as its enabled state. Only at exactly 1.0 does
                // the click proceed; otherwise a toast says all permissions must be allowed.
                if (activity.nextButton.getAlpha() == 1.0) {
                    // z is true when a code is stored for the current mode, and type is 1 for
                    // pattern or 2 for PIN. Example: mode "pin_code_key" with an empty stored PIN
                    // gives z false and type 2, so the PIN creation screen opens. A mode that is
                    // neither key leaves z false and type 1.
                    String mode = PreferenceStore.getInstance(activity).getString("current_unlock_mode");
                    boolean z = mode.equals("pattern_key")
                            && !PreferenceStore.getInstance(activity).getString("pattern_key").isEmpty();

                    int type = 1;
                    if (mode.equals("pin_code_key"))
                    {
                        z = !PreferenceStore.getInstance(activity).getString("pin_code_key").isEmpty();
                        type = 2;
                    }

                    // Without a stored unlock code the user has to create one first
                    Intent intent = new Intent(activity, OverlayValidationActivity.class);
                    if (!z) {
                        intent = new Intent(activity, CreateNewPatternActivity.class);
                        intent.putExtra("create_type_key", type);
                    }

                    // Both destinations receive this flag, and finishing the permissions screen
                    // keeps it out of the back stack.
                    intent.putExtra("should_main_activity_key", true);
                    activity.startActivity(intent);
                    activity.finish();

                }
                else {
                    Toast.makeText(activity, R.string.error_all_permission_should_be_allowed, Toast.LENGTH_SHORT).show();
                }

                break;
            }

            case 4: {
                SecuritySettingsActivity activity = (SecuritySettingsActivity) target;

                activity.startActivity(new Intent(activity, CreateSecurityQuestionsActivity.class));
                break;
            }

            case 5: {
                Activity activity = (VaultActivity) target;

                activity.finish();
                break;
            }

            case 6: {
                // Acts only when the dialog has a listener, expected to be the AnimationCallback
                // set by CheckedChangeListener action 1, whose target is the permissions activity.
                BatteryOptimizationDialog.Listener listener = ((BatteryOptimizationDialog) target).listener;
                if (listener != null) {
                    PermissionsActivity activity = (PermissionsActivity) ((AnimationCallback) listener).target;
                    // Ask the system to exempt the app from battery optimizations
                    Intent intent = new Intent();
                    String name = activity.getPackageName();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + name));
                    // The result of the system screen comes back to that activity's
                    // onActivityResult under request code 124.
                    activity.startActivityForResult(intent, 124);
                }
                break;
            }

            case 7: {
                // Clears the text in place through its Editable, keeping the same field, then lets
                // the delegate refresh its icon; nothing happens if the delegate has no field.
                ClearTextDelegate activity = (ClearTextDelegate) target;
                EditText pinEditText = activity.editText;
                if (pinEditText != null) {
                    Editable editable = pinEditText.getText();
                    if (editable != null)
                        editable.clear();
                    activity.refreshIconState();
                }
                break;
            }

            case 8: {
                DropdownDelegate activity = (DropdownDelegate) target;
                activity.toggleDropdown();
                break;
            }

            default: {
                PasswordToggleDelegate activity = (PasswordToggleDelegate) target;
                TextView passwordEditText = activity.editText;
                if (passwordEditText != null) {
                    // The caret position is read before the transformation method changes and
                    // restored afterwards, since setting a new method can reset the selection; a
                    // negative position means there is no selection, and it is not restored.
                    int cursorPos = passwordEditText.getSelectionEnd();
                    boolean z = false;
                    if (passwordEditText != null) {
                        if (passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            z = true;
                        }
                    }

                    // Toggle between hidden and visible password text
                    TextView passwordEditText2;
                    PasswordTransformationMethod transformationMethod;
                    // A masked field gets a null method, which shows plain text; an unmasked one
                    // gets the shared password method, which hides it.
                    if (z) {
                        passwordEditText2 = activity.editText;
                        transformationMethod = null;
                    }
                    else {
                        passwordEditText2 = activity.editText;
                        transformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    passwordEditText2.setTransformationMethod(transformationMethod);
                    if (cursorPos >= 0)
                        activity.editText.setSelection(cursorPos);
                    activity.refreshIconState();
                }
                break;
            }
        }

    }
}
