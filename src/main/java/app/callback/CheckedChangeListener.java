/*
 * Reacts to a switch or chip changing state on one of several screens, using the action index to
 * pick the branch and the type the target is cast to. Action 0 saves the intruder photo setting or
 * asks for camera access. Action 1 offers the battery optimization dialog on the permissions
 * screen, and action 2 saves the random keyboard setting. Action 3 confirms a switch between the
 * fake and default icon through a non-cancelable alert. Any other action treats the target as a
 * chip, updates its check group and then forwards the change to the chip's own listener.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.core.PermissionChecker;
import app.dialogs.BatteryOptimizationDialog;
import app.anim.AnimationCallback;
import app.prefs.PreferenceStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import checkable.CheckGroup;
import checkable.CheckableChip;
import checkable.CheckableItem;
import checkable.GroupCheckListener;
import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.IntrudersActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged; every value other than 0 to 3 falls to the chip
     * branch.
     */
    public final int action;
    /**
     * Cast according to action, so it must be the matching activity or a CheckableChip for the default
     * branch.
     */
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int action) {
            this.action = action;
            this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
       switch (action) {
            case 0: {
                IntrudersActivity activity = (IntrudersActivity) target;

                    // The preference is written only while camera access is granted; otherwise
                    // nothing is saved here and a request is made with the activity's request
                    // code, so the answer arrives in that activity's permission result callback.
                    int cameraStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    boolean isGranted = cameraStatus == PackageManager.PERMISSION_GRANTED;

                    if (isGranted) {
                        PreferenceStore.getInstance(activity).putBoolean("take_photo", isChecked);
                    }
                    else {
                        // The list is filled from a second check, so it holds CAMERA at most once
                        // and no request is made if it stays empty.
                        ArrayList<String> neededPermissions = new ArrayList<>();

                        boolean isCameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        if (!isCameraGranted) {
                            neededPermissions.add(Manifest.permission.CAMERA);
                        }

                        if (!neededPermissions.isEmpty()) {
                            String[] camPermsArray = neededPermissions.toArray(new String[0]);
                            ActivityCompat.requestPermissions(activity, camPermsArray, activity.cameraRequestCode);
                        }

                    }

                    break;
            }

            case 1: {
                PermissionsActivity activity2 = (PermissionsActivity) target;

                // Turning the switch off does nothing here; in both cases the activity's next
                // button state is refreshed afterwards.
                if (isChecked) {
                    // The dialog is shown only while the app is still under battery optimization.
                    // It is kept on the activity and given an AnimationCallback whose target is
                    // this activity, which MultiClickListener action 6 later reads to launch the
                    // system exemption request.
                    boolean hasPermission = PermissionChecker.isBatteryOptimizationDisabled(activity2);
                    if (!hasPermission) {
                        activity2.batteryDialog = new BatteryOptimizationDialog(activity2);
                        // Cancelling the dialog is handled by BatteryOptimizationCancelListener.
                        activity2.batteryDialog.setOnCancelListener(new BatteryOptimizationCancelListener(activity2));
                        activity2.batteryDialog.listener = new AnimationCallback(3, activity2);
                        activity2.batteryDialog.show();
                    }

                }

                activity2.updateNextButtonState();
                break;
            }

            case 2: {
                SecuritySettingsActivity activity3 = (SecuritySettingsActivity) target;

                // Stored straight away, with no confirmation step.
                PreferenceStore.getInstance(activity3).putBoolean("random_keyboard", isChecked);
                break;
            }

            case 3: {
                SettingsActivity activity4 = (SettingsActivity) target;
                // A TRUE tag marks a programmatic change, which is consumed without asking
                if (activity4.fakeIconSwitch.getTag() != null && activity4.fakeIconSwitch.getTag().equals(true)) {
                    activity4.fakeIconSwitch.setTag(false);
                }
                else {
                    if (isChecked) {
                        // Switching on asks before applying the fake icon; the dialog is not
                        // cancelable, so the user must choose yes or no.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity4);

                        builder.setCancelable(false);
                        builder.setTitle(R.string.calculator);
                        builder.setIcon(R.drawable.app_icon_fake);
                        builder.setMessage(activity4.getString(R.string.message_set_fake_app) + "\n\n" + activity4.getString(R.string.message_app_may_restart));

                        // Yes applies the fake icon; no is handled by DialogChoiceListener
                        // action 1.
                        builder.setPositiveButton(R.string.yes, new SettingsDialogClickListener(activity4, 0));
                        DialogInterface.OnClickListener listener = new DialogChoiceListener(1, activity4);
                        builder.setNegativeButton(R.string.no, listener);
                        builder.show();
                    }
                    else {
                        // Switching off asks whether to restore the default icon: yes runs
                        // ActivityDialogClickListener action 1, which turns the fake icon off, and
                        // no goes to SettingsDialogClickListener action 1.
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity4);

                        builder2.setCancelable(false);
                        builder2.setTitle(R.string.app_name);
                        builder2.setIcon(R.drawable.app_icon);
                        builder2.setMessage(activity4.getString(R.string.message_set_default_app) + "\n\n" + activity4.getString(R.string.message_app_may_restart));

                        DialogInterface.OnClickListener listener2 = new ActivityDialogClickListener(activity4, 1);
                        builder2.setPositiveButton(R.string.yes, listener2);

                        DialogInterface.OnClickListener listener3 = new SettingsDialogClickListener(activity4, 1);
                        builder2.setNegativeButton(R.string.no, listener3);
                        builder2.show();
                    }

                }

                break;
            }

            default: {
                // A non-null group listener means the chip belongs to a CheckGroup, which is told
                // to check or uncheck it. Uncheck also passes the group's selectionRequired flag,
                // and observers are notified only when the group reports a change.
                CheckableChip target = (CheckableChip) this.target;
                CheckableItem.CheckListener<Chip> delegate = target.groupListener;
                if (delegate != null) {
                    // The delegate is expected to be a GroupCheckListener so its group can be
                    // reached; any other implementation fails this cast.
                    GroupCheckListener group = (GroupCheckListener) (Object) delegate;
                    CheckGroup checkGroup = group.group;
                    boolean changed = isChecked ? checkGroup.check(target) : checkGroup.uncheck(target, checkGroup.selectionRequired);
                    if (changed)
                        checkGroup.notifyChanged();
                }
                // The chip's own listener runs after the group update, so it sees the group
                // already in its new state.
                CompoundButton.OnCheckedChangeListener listener4 = target.checkedListener;
                if (listener4 != null) {
                    listener4.onCheckedChanged(button, isChecked);
                    break;
                }
                break;
            }
        }
    }
}
