/*
 * Handles clicks on the security settings screen: action 0 opens the unlock code creation screen
 * for the current mode, and any other action shows the relock delay picker. The picker builds six
 * labels from string resources and passes them to RelockOptionListener, which stores the chosen
 * delay. Its cancel button is handled by CancelDialogListener action 0.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class SecuritySettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SecuritySettingsActivity activity;

    public SecuritySettingsClickListener(SecuritySettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SecuritySettingsActivity activity = this.activity;

                Intent intent = new Intent(activity, CreateNewPatternActivity.class);
                // Create type 2 means PIN and 1 means pattern, the same values MultiClickListener
                // uses; any mode other than "pin_code_key" yields a pattern.
                intent.putExtra("create_type_key", activity.unlockMode.equals("pin_code_key") ? 2 : 1);
                activity.startActivity(intent);
                break;
            }

            default: {
                SecuritySettingsActivity activity = this.activity;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

                String immediately = activity.getResources().getString(R.string.relock_option_immediately);
                String thirtySec = activity.getResources().getString(R.string.relock_option_30_seconds);
                String oneMin = activity.getResources().getString(R.string.relock_option_1_minute);
                String fiveMin = activity.getResources().getString(R.string.relock_option_5_minutes);
                String tenMin = activity.getResources().getString(R.string.relock_option_10_minutes);
                String thirtyMin = activity.getResources().getString(R.string.relock_option_30_minutes);

                // The order here is the list order. The same string objects go to the listener,
                // which compares each choice against the five timed labels, so immediately must
                // stay the only entry with no timed match.
                String[] options = new String[]{immediately, thirtySec, oneMin, fiveMin, tenMin, thirtyMin};

                builder.setItems(options, new RelockOptionListener(activity, options, thirtySec, oneMin, fiveMin, tenMin, thirtyMin));

                String cancel = activity.getResources().getString(R.string.cancel);
                CancelDialogListener listener = new CancelDialogListener(0);

                builder.setNegativeButton(cancel, listener);
                builder.create().show();
                break;
            }
        }

    }
}
