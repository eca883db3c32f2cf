package com.app.protector.locker.pro.activities;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseLockActivity;
import app.core.PermissionChecker;
import app.prefs.PreferenceStore;

/**
 * Launcher and notification target: the permissions screen while any special access is missing,
 * else pattern or PIN creation when none is stored, else the unlock screen; both lead on to
 * MainActivity.
 */
public class SplashActivity extends BaseLockActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the default target. It is replaced only when every permission is granted.
        Intent intent = new Intent(this, PermissionsActivity.class);
        if (PermissionChecker.hasAllPermissions(this)) {
            String mode = PreferenceStore.getInstance(this).getString("current_unlock_mode");
            // z says whether a code is stored for the current mode. For any mode other than
            // pattern_key or pin_code_key it stays false, which leads to pattern creation (type
            // 1).
            boolean z = mode.equals("pattern_key")
                    && !PreferenceStore.getInstance(this).getString("pattern_key").isEmpty();
            int type = 1;
            if (mode.equals("pin_code_key")) {
                z = !PreferenceStore.getInstance(this).getString("pin_code_key").isEmpty();
                type = 2;
            }

            intent = new Intent(this, OverlayValidationActivity.class);
            if (!z) {
                intent = new Intent(this, CreateNewPatternActivity.class);
                intent.putExtra("create_type_key", type);
            }
            // The extra is added only on the unlock and creation paths; the permissions screen
            // never gets it.
            intent.putExtra("should_main_activity_key", true);
        }
        startActivity(intent);
        finish();
    }
}
