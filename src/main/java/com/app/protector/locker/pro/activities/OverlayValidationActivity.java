/*
 * Shows the unlock screen as a full-window overlay, built from an OverlayValidationView placed in
 * a FrameLayout. Two intent extras shape it: one says whether the caller is opening the main
 * activity, the other names the package whose icon to show, or "uninstall". The forgot-password
 * link appears only in the main-activity case when a security answer is stored. Fingerprint
 * checking restarts on each resume, and the view's unlock callback goes to OverlayUnlockListener.
 */
package com.app.protector.locker.pro.activities;

import app.core.AppInfo;
import app.core.AppLists;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.protector.locker.pro.R;

import app.base.BaseLockActivity;

import androidx.core.content.ContextCompat;

import app.prefs.PreferenceStore;

public class OverlayValidationActivity extends BaseLockActivity {

    public FrameLayout container;
    public com.app.protector.locker.pro.activities.OverlayValidationView overlayView;
    public boolean shouldOpenMainActivity = false;
    public String overlayIconName = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_overlay);
        // Lets the window draw past the screen's system bar limits; on Android 11 and later the
        // status bar is also made translucent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        Intent overlayIntent = getIntent();

        shouldOpenMainActivity = overlayIntent.getBooleanExtra("should_main_activity_key", false);

        overlayIconName = overlayIntent.getStringExtra("overlay_activity_icon");

        container = findViewById(R.id.frameLayout);

        overlayView = new com.app.protector.locker.pro.activities.OverlayValidationView(this);

        // Applies the unlock settings before the forgot-password and icon steps below change the
        // view.
        overlayView.applyUnlockSettings();

        // Requires a non-empty stored security answer and a main-activity launch; the inner check
        // also rejects the value "skip".
        if (!PreferenceStore.getInstance(this).getString("security_answer").isEmpty() && shouldOpenMainActivity) {

            Context viewContext = overlayView.context;

            if (!PreferenceStore.getInstance(viewContext).getString("security_answer").isEmpty()
                    && !PreferenceStore.getInstance(viewContext).getString("security_answer").equals("skip")) {
                TextView forgotText = overlayView.forgotPasswordText;
                // Adds the underline flag while keeping the text's other paint flags.
                forgotText.setPaintFlags(forgotText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                overlayView.forgotPasswordText.setVisibility(View.VISIBLE);
            }
        }

        if (overlayIconName != null) {

            Drawable appIcon = null;

            // "uninstall" gets the key icon. Any other value is looked up by package name in
            // AppLists.allApps. If no entry matches, setAppIcon is not called and the view keeps
            // its current icon.
            if (!overlayIconName.equals("uninstall")) {
                for (AppInfo appInfo : AppLists.allApps) {
                    if (appInfo.packageName.equals(overlayIconName)) {
                        appIcon = appInfo.icon;
                        break;
                    }
                }

                if (appIcon != null) overlayView.setAppIcon(appIcon);

            } else {
                overlayView.setAppIcon(ContextCompat.getDrawable(this, R.drawable.key_setting_icon));
            }
        }

        container.addView(overlayView);

        overlayView.setUnlockListener(new OverlayUnlockListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Called on every resume, so fingerprint checking starts again when the user returns to
        // the overlay.
        overlayView.startFingerprintAuth(false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back opens the home screen as a new task instead of finishing this activity, so the
        // overlay is not closed to reveal what lies beneath.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }
}
