/*
 * Mirrors the entered PIN into the activity's pinText and confirms it in two steps. An empty
 * pinCode means this is the first entry: it is stored and the prompt switches to confirm. A later
 * entry must equal the stored PIN to finish setup under pin_code_key. Otherwise the pad is reset
 * and shaken, and the first PIN stays stored.
 */
package app.callback;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


public final class PinSetupListener implements pinlock.PinListener {
    public final CreateNewPatternActivity activity;

    @Override
    public final void onPinChange(String str) {
        this.activity.pinText.setText(str);
    }

    @Override
    public final void onEmpty() {
        this.activity.pinText.setText("");
    }

    public PinSetupListener(CreateNewPatternActivity createNewPatternActivity) {
        this.activity = createNewPatternActivity;
    }

    @Override
    public final void onComplete(String str) {
        CreateNewPatternActivity activity = this.activity;
        activity.pinText.setText(str);
        if (activity.pinCode.isEmpty()) {
            // Read back from pinText, which was just set to str, so this stores the same digits as
            // str.
            activity.pinCode = activity.pinText.getText().toString();
            activity.hintText.setText(activity.getString(R.string.confirm_pin));
            activity.pinView.resetPin();
            activity.pinText.setText("");
        } else if (str.equals(activity.pinCode)) {
           CreateNewPatternActivity.finishSetup(activity, "pin_code_key");
        } else {
            activity.pinView.resetPin();
            activity.pinText.setText("");
            YoYo.with(Techniques.Shake).duration(600L).playOn(activity.pinView);
        }
    }
}
