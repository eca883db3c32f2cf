package com.app.protector.locker.pro.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.BaseLockActivity;
import app.callback.ActionClickListener;
import app.callback.ThemeClickListener;
import app.callback.ViewClickListener;
import app.core.AppUtils;
import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.R;

/** Picks the lock screen's background: a colour, a picture or the default gradient. */
public class ThemeSettingsActivity extends BaseLockActivity {
    public ImageView previewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and before any view is inflated.
        if (PreferenceStore.getInstance(this).getBoolean("dark_mode", false)) setTheme(R.style.DarkTheme);
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_theme_settings);
        previewImage = findViewById(R.id.themePreview);

        findViewById(R.id.backButton).setOnClickListener(new ThemeClickListener(this, 0));
        findViewById(R.id.defaultThemeButton).setOnClickListener(new ThemeClickListener(this, 1));
        findViewById(R.id.colorThemeButton).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.pictureThemeButton).setOnClickListener(new ViewClickListener(this, 3));
        applyUnlockTheme();
    }

    /** Shows the background stored as current_unlock_theme in the preview. */
    public final void applyUnlockTheme() {
        PreferenceStore store = PreferenceStore.getInstance(this);
        String theme = store.getString("current_unlock_theme");
        if (theme.equals("color_bg_unlock_theme")) {
            // The stored int is used directly as an ARGB colour.
            previewImage.setImageDrawable(new ColorDrawable(store.getInt("color_bg_unlock_theme")));
        } else if (theme.equals("picture_bg_unlock_theme")) {
            // decodeFile returns null for a missing or unreadable file, which leaves the preview
            // empty.
            previewImage.setImageBitmap(BitmapFactory.decodeFile(store.getString("picture_bg_unlock_theme")));
        } else {
            // Any other stored value, including none at all, falls back to the gradient.
            previewImage.setImageResource(R.drawable.bg_gradient_main);
        }
    }

    /** The picture picked for request 110 is copied into the app's files and becomes the background. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 110 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The file name is fixed, so each new picture overwrites the last copy and the stored path
        // stays the same.
        File file = new File(getFilesDir(), "unlock_theme_picture");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed copy, neither preference is written, so the current theme is kept.
            return;
        }
        // The path is stored before the mode so that applyUnlockTheme finds it.
        PreferenceStore.getInstance(this).putString("picture_bg_unlock_theme", file.getAbsolutePath());
        PreferenceStore.getInstance(this).putString("current_unlock_theme", "picture_bg_unlock_theme");
        applyUnlockTheme();
    }
}
