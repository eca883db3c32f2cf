/*
 * Routes clicks from several screens through one listener. The action number picks a branch, and
 * target is cast to the screen type that branch needs. The branches share an intruder photo, leave
 * the unlock overlay for password recovery, build and show a color picker dialog for the theme
 * screen, or open the vault media picker. The last branch tries to open a device autostart
 * settings screen and records each visit in PreferenceStore. The two final fields are the only
 * state; the autostart branch is the only one that writes a preference.
 */
package app.callback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.core.MediaFiles;
import app.core.PermissionChecker;
import app.transfer.StringConstants;
import colordialog.ColorPickClickListener;
import colordialog.ColorPickerDialogBuilder;
import colorpicker.ColorPickerView;
import colorslider.AlphaSlider;
import colorslider.LightnessSlider;
import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.ForgotPasswordActivity;
import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;
import com.app.protector.locker.pro.activities.VaultActivity;
import app.dialog.AutostartDialog;
import dispatch.ActionCallback;
import app.prefs.PreferenceStore;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 shares a photo, 1 starts password recovery, 2 shows the
     * color picker, 3 opens the vault picker, and any other value is handled as the autostart
     * dialog.
     */
    public final int action;
    /**
     * Cast in onClick to the type the action needs: IntrudersPhotoViewActivity,
     * OverlayValidationView, ThemeSettingsActivity, VaultActivity or AutostartDialog. A target of
     * another type fails with ClassCastException only when the view is clicked, not at
     * construction.
     */
    public final KeyEvent.Callback target;

    /**
     * Takes the target first and the action number second.
     */
    public ActionClickListener(KeyEvent.Callback target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                IntrudersPhotoViewActivity intrudersPhotoViewActivity = (IntrudersPhotoViewActivity)
                        obj;
                // Shares the file at the activity's imagePath through MediaFiles.
                MediaFiles.shareFile(intrudersPhotoViewActivity, intrudersPhotoViewActivity.imagePath);
                return;
            case 1:
                OverlayValidationView overlayValidationView = (OverlayValidationView) obj;
                // Unlock settings are applied and the fingerprint helper is cancelled before
                // ForgotPasswordActivity is started from the overlay's own context.
                overlayValidationView.applyUnlockSettings();
                overlayValidationView.fingerprintHelper.cancel();
                overlayValidationView.context.startActivity(new Intent(overlayValidationView.context,
                        ForgotPasswordActivity.class));
                return;
            case 2:
                final ThemeSettingsActivity themeSettingsActivity = (ThemeSettingsActivity) obj;
                // The builder holds the AlertDialog.Builder, the picker view, its layout and the
                // slider fields. Each step below configures one of them before create().show() at
                // the end.
                ColorPickerDialogBuilder pickerBuilder = new ColorPickerDialogBuilder(themeSettingsActivity);
                String title = themeSettingsActivity.getString(R.string.choose_color);
                AlertDialog.Builder dialogBuilder = pickerBuilder.builder;
                dialogBuilder.setTitle(title);
                // Alpha is turned off here, so the alpha slider block further down is skipped. The
                // dialog then carries only the picker and the lightness slider.
                pickerBuilder.alphaSliderEnabled = false;
                Integer[] numArr = pickerBuilder.initialColors;
                // -1 is the color int 0xFFFFFFFF, opaque white, written into slot 0 of the
                // builder's initial color array.
                numArr[0] = -1;
                ColorPickerView colorPickerView = pickerBuilder.colorPickerView;
                colorPickerView.setRenderer(StringConstants.createRenderer(1));
                colorPickerView.setDensity(8);
                EmptyColorPickListener emptyColorPickListener = new EmptyColorPickListener();
                colorPickerView.colorChangedListeners.add(emptyColorPickListener);
                String string = themeSettingsActivity.getString(R.string.done);
                ActionCallback doneCallback = new ActionCallback(4, themeSettingsActivity);
                // Done goes through ColorPickClickListener, which is given both the picker builder
                // and an ActionCallback with action 4 for this activity. Cancel uses a listener
                // that does nothing, so that button only closes the dialog.
                ColorPickClickListener colorPickClickListener = new ColorPickClickListener(pickerBuilder, doneCallback);
                dialogBuilder.setPositiveButton(string, colorPickClickListener);
                String string2 = themeSettingsActivity.getString(R.string.cancel);
                NoOpDialogClickListener noOpDialogClickListener = new NoOpDialogClickListener();
                dialogBuilder.setNegativeButton(string2, noOpDialogClickListener);
                // selected index is half the number of leading non-null colors
                int index = 0;
                Integer startOffset = 0;
                while (index < numArr.length && numArr[index] != null) {
                    index++;
                    startOffset = index / 2;
                }
                // With only slot 0 filled, the loop stops at index 1 and the selection is 1/2 = 0.
                // With five leading colors it would be 5/2 = 2. The loop stops at the first null
                // or at the end of the array.
                int intValue = startOffset;
                colorPickerView.colors = numArr;
                colorPickerView.colorSelection = intValue;
                Integer initialColor = numArr[intValue];
                // The selected slot becomes the picker's initial color, with -1 used if that slot
                // is null.
                colorPickerView.setInitialColor(initialColor == null ? -1 : initialColor, true);
                colorPickerView.setShowBorder(true);
                Context context = dialogBuilder.getContext();
                int sliderHeight = ColorPickerDialogBuilder.getDimension(context, R.dimen.default_slider_height);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(-1, sliderHeight);
                pickerBuilder.lightnessSlider = new LightnessSlider(context);
                pickerBuilder.lightnessSlider.setLayoutParams(layoutParams);
                ViewGroup pickerLayout = pickerBuilder.layout;
                // The slider is added to the dialog layout first and then handed to the picker
                // through setLightnessSlider.
                pickerLayout.addView(pickerBuilder.lightnessSlider);
                colorPickerView.setLightnessSlider(pickerBuilder.lightnessSlider);
                LightnessSlider lightnessSlider = pickerBuilder.lightnessSlider;
                int lightnessIndex = 0;
                Integer lightnessOffset = 0;
                // Repeats the same count as above, so the lightness slider starts from the same
                // slot as the picker's selection.
                while (lightnessIndex < numArr.length && numArr[lightnessIndex] != null) {
                    lightnessIndex++;
                    lightnessOffset = lightnessIndex / 2;
                }
                lightnessSlider.setColor(lightnessOffset == null ? -1 : numArr[lightnessOffset.intValue()].intValue());
                pickerBuilder.lightnessSlider.setShowBorder(true);
                if (pickerBuilder.alphaSliderEnabled) {
                    int alphaSliderHeight = ColorPickerDialogBuilder.getDimension(context, R.dimen.default_slider_height);
                    LinearLayout.LayoutParams layoutParams2 =
                            new LinearLayout.LayoutParams(-1, alphaSliderHeight);
                    pickerBuilder.alphaSlider = new AlphaSlider(context);
                    pickerBuilder.alphaSlider.setLayoutParams(layoutParams2);
                    pickerLayout.addView(pickerBuilder.alphaSlider);
                    colorPickerView.setAlphaSlider(pickerBuilder.alphaSlider);
                    AlphaSlider alphaSlider = pickerBuilder.alphaSlider;
                    int alphaIndex = 0;
                    Integer alphaOffset = 0;
                    while (alphaIndex < numArr.length && numArr[alphaIndex] != null) {
                        alphaIndex++;
                        alphaOffset = alphaIndex / 2;
                    }
                    alphaSlider.setColor(alphaOffset != null ? numArr[alphaOffset.intValue()].intValue() : -1);
                    pickerBuilder.alphaSlider.setShowBorder(true);
                }
                // Only now is the dialog created and shown, so every view and button must be
                // configured before this call.
                dialogBuilder.create().show();
                return;
            case 3:
                VaultActivity vaultActivity = (VaultActivity) obj;
                vaultActivity.openMediaPicker();
                return;
            default:
                // Any action other than 0 to 3 ends up here, so target must be an AutostartDialog.
                AutostartDialog autostartDialog = (AutostartDialog) obj;
                try {
                    // Each vendor flag in StringConstants picks a list of explicit settings
                    // activities. When none of the flags is set, no screen is opened, but the
                    // steps after the try still run.
                    if (StringConstants.isXiaomiFamily) {
                        // The first flag gets a single attempt, and a failure here is dropped
                        // without logging.
                        try {
                            Intent intent = new Intent();
                            intent.setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
                            autostartDialog.context.startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    } else if (StringConstants.isOppo) {
                        // The components are tried in order: if startActivity throws for one, the
                        // next is tried. A failure of the last one reaches the outer catch, which
                        // prints the stack trace.
                        try {
                            Intent intent2 = new Intent();
                            intent2.setClassName("com.coloros.safecenter",
                                    "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                            autostartDialog.context.startActivity(intent2);
                        } catch (Exception ignored2) {
                            try {
                                Intent intent3 = new Intent();
                                intent3.setClassName("com.oppo.safe",
                                        "com.oppo.safe.permission.startup.StartupAppListActivity");
                                autostartDialog.context.startActivity(intent3);
                            } catch (Exception ignored3) {
                                Intent intent4 = new Intent();
                                intent4.setClassName("com.coloros.safecenter",
                                        "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                autostartDialog.context.startActivity(intent4);
                            }
                        }
                    } else if (StringConstants.isVivo) {
                        // Same three-step fallback chain as the branch above, with a different set
                        // of components.
                        try {
                            Intent intent5 = new Intent();
                            intent5.setComponent(new ComponentName("com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                            autostartDialog.context.startActivity(intent5);
                        } catch (Exception ignored4) {
                            try {
                                Intent intent6 = new Intent();
                                intent6.setComponent(new ComponentName("com.vivo.permissionmanager",
                                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                                autostartDialog.context.startActivity(intent6);
                            } catch (Exception ignored5) {
                                Intent intent7 = new Intent();
                                intent7.setClassName("com.iqoo.secure",
                                        "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                                autostartDialog.context.startActivity(intent7);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 0 is View.VISIBLE. The done button is shown whether or not a settings screen
                // opened.
                autostartDialog.doneButton.setVisibility(0);
                // Appends "auto" to the stored autostart preference on every click, so a stored
                // "auto" becomes "autoauto". The same key is used whichever vendor flag matched.
                String autostartValue = PreferenceStore.getInstance(autostartDialog.context).getString("autostart_xiaomi") + "auto";
                PreferenceStore.getInstance(autostartDialog.context).putString("autostart_xiaomi", autostartValue);
                // The dialog closes only when PermissionChecker reports autostart as enabled.
                // Otherwise it stays open with the done button showing.
                if (PermissionChecker.isAutostartEnabled(autostartDialog.context)) {
                    autostartDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
