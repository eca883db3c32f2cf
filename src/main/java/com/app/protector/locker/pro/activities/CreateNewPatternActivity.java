/*
 * Screen that creates a new unlock secret, either a pattern or a PIN, chosen by an intent extra.
 * The pattern and PIN listeners are built with this activity; input collected into patternCells or
 * pinCode is then stored by the static finishSetup, together with the active unlock mode, in
 * PreferenceStore. When the launching intent asks for it, setup continues to the security question
 * screen if no answer is stored yet, and otherwise to MainActivity.
 */
package com.app.protector.locker.pro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.PatternSetupListener;
import app.callback.PinSetupListener;

import com.google.gson.GsonBuilder;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.pro.R;

import app.base.BaseLockActivity;

import app.prefs.PreferenceStore;

import java.util.ArrayList;

public class CreateNewPatternActivity extends BaseLockActivity {

    public PatternLockView patternView;
    public PinLockView pinView;
    public LinearLayout pinLayout;
    public TextView pinText;
    public TextView hintText;
    public int createType;
    /**
     * Raw list of the drawn pattern; finishSetup serializes it to JSON with Gson into pattern_key.
     */
    public final ArrayList patternCells = new ArrayList();
    /**
     * Starts empty; in PIN mode finishSetup writes whatever it holds to pin_code_key.
     */
    public String pinCode = "";
    public boolean openMainAfter = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme runs before setContentView so the inflated views pick up the dark style.
        if (PreferenceStore.getInstance(this).getBoolean("dark_mode", false)) {
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_create_new_pattern);

        patternView = findViewById(R.id.patternLockView);
        pinView = findViewById(R.id.pinLockView);
        pinLayout = findViewById(R.id.pinLayout);
        pinText = findViewById(R.id.pinText);
        hintText = findViewById(R.id.overlayHintText);

        // A missing extra defaults to 1, so an intent without it opens pattern mode.
        createType = getIntent().getIntExtra("create_type_key", 1);
        openMainAfter = getIntent().getBooleanExtra("should_main_activity_key", false);

        // Type 1 creates a pattern, any other value a PIN code
        if (createType == 1) {
            hintText.setText(R.string.create_pattern_title);
            patternView.setVisibility(View.VISIBLE);
            pinLayout.setVisibility(View.GONE);
        } else {
            hintText.setText(R.string.create_pin);
            patternView.setVisibility(View.GONE);
            pinLayout.setVisibility(View.VISIBLE);
        }

        patternView.patternListeners.add(new PatternSetupListener(this));
        pinView.setPinLockListener(new PinSetupListener(this));
    }

    /**
     * Any mode other than exactly pin_code_key takes the pattern branch and stores patternCells.
     */
    public static void finishSetup(CreateNewPatternActivity c, String mode) {
        c.hintText.setText(c.getString(R.string.successfully));

        if (mode.equals("pin_code_key")) {
            PreferenceStore.getInstance(c).putString("pin_code_key", c.pinCode);
            PreferenceStore.getInstance(c).putString("current_unlock_mode", "pin_code_key");
        } else {
            PreferenceStore.getInstance(c).putString("pattern_key", new GsonBuilder().create().toJson(c.patternCells));
            PreferenceStore.getInstance(c).putString("current_unlock_mode", "pattern_key");
        }

        if (c.openMainAfter) {
            Intent nextPage;
            // An empty stored security_answer sends the user to question setup, and the flag is
            // passed on so that screen's openMainAfter is true.
            if (PreferenceStore.getInstance(c).getString("security_answer").isEmpty()) {
                nextPage = new Intent(c, CreateSecurityQuestionsActivity.class);
                nextPage.putExtra("should_main_activity_key", true);
            } else {
                nextPage = new Intent(c, MainActivity.class);
            }
            c.startActivity(nextPage);
        }

        // Runs in every case, so this screen closes whether or not another activity was started.
        c.finish();
    }
}
