/*
 * Shows one vault item full screen. Its saved file is loaded with Glide from the absolute path
 * passed in the starting Intent, and the saved name is used as the title. Delete, restore, share
 * and play are handled by listener objects that receive this activity and a number, and results
 * from launched intents return through intentLauncher. tempFile, when set, is deleted in onStop,
 * and deleteFromInternal removes a file from the private mediaDir.
 */
package com.app.protector.locker.pro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import app.callback.VaultItemDeleteListener;
import app.callback.VaultItemRestoreListener;
import app.callback.ViewClickListener;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;

import app.base.BaseLockActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.anim.AnimationCallback;

public class VaultItemViewActivity extends BaseLockActivity {

    /**
     * Filled from the starting Intent's extras in onCreate; any of them may be null when the extra
     * is missing.
     */
    public String vaultId, savedAbsolutePath, initAbsolutePath, initRelativePath,
                   mediaFileName;
    public TextView titleView;
    /**
     * Deleted and set back to null in onStop, so each stop deletes it at most once.
     */
    public File tempFile;
    public ActivityResultLauncher<Intent> intentLauncher;
    public ImageView mediaView, playIcon, deleteButton, restoreButton, shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in the vault list, the theme must be set before the layout is inflated.
        if (app.prefs.PreferenceStore.getInstance(this).getBoolean("dark_mode", false))
            setTheme(R.style.DarkTheme);

        setContentView(R.layout.activity_vault_item_view);

        mediaView = findViewById(R.id.vaultMediaView);
        playIcon = findViewById(R.id.playIcon);
        titleView = findViewById(R.id.vaultMediaTitle);
        deleteButton = findViewById(R.id.deleteMediaBtn);
        restoreButton = findViewById(R.id.restoreMediaBtn);
        shareButton = findViewById(R.id.shareMediaBtn);

        Toolbar toolbar = findViewById(R.id.toolbar_intruders);
        toolbar.setNavigationOnClickListener(new VaultItemRestoreListener(this, 1));

        vaultId = getIntent().getStringExtra("EXTRA_VAULT_ID");
        savedAbsolutePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH");
        initAbsolutePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH");
        initRelativePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH");
        mediaFileName = getIntent().getStringExtra("EXTRA_MEDIA_FILE_SAVED_NAME");

        // Defaults to true, so the play icon appears only when the extra is present and set to
        // false.
        boolean isImageType = getIntent().getBooleanExtra("EXTRA_MEDIA_FILE_TYPE", true);
        if (!isImageType) playIcon.setVisibility(View.VISIBLE);

        // A missing name is shown as "Unknown" rather than leaving the title null.
        mediaFileName = mediaFileName == null ? "Unknown" : mediaFileName;
        titleView.setText(mediaFileName);

        // Glide loads the file path on the application context and shows a grey placeholder until
        // the image is decoded.
        Glide.with(getApplicationContext())
                           .load(savedAbsolutePath)
                           .placeholder(ResourcesCompat
                                   .getDrawable(getResources(), R.drawable.gray_placeholder, null))
                           .into(mediaView);

        deleteButton.setOnClickListener(new VaultItemDeleteListener(this, 0));
        restoreButton.setOnClickListener(new VaultItemRestoreListener(this, 0));
        shareButton.setOnClickListener(new ViewClickListener(this, 5));
        playIcon.setOnClickListener(new VaultItemDeleteListener(this, 1));

        ActivityResultContracts.StartActivityForResult intentContract =
                new ActivityResultContracts.StartActivityForResult();
        // The launcher is registered in onCreate, because result launchers must be registered
        // before the activity starts; AnimationCallback receives the results.
        intentLauncher = registerForActivityResult(intentContract, new AnimationCallback(5, this));
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, so a 2500-byte file is written as
     * 1024, 1024 and 452 bytes. Both streams close through try-with-resources even if a read or
     * write throws, and the IOException reaches the caller.
     */
    public static void copyFile(File sourceFile, File outputFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile)) {
            try (OutputStream out = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (tempFile != null) {
            boolean deleteResult = tempFile.delete();
            tempFile = null;
            Log.d("AAAZC", "onStop, deleteResult: " + deleteResult);
        }
    }


    /**
     * Deletes the named file inside the app-private directory "mediaDir", which getDir creates if
     * it is absent. A missing file only logs a result of false.
     */
    public final void deleteFromInternal(String mediaFileName) {
        try {
            File directory = new File(getDir("mediaDir", Context.MODE_PRIVATE),
                                      mediaFileName);
            boolean result = directory.delete();
            Log.d("QWQWQ", "'" + mediaFileName + "' file deleting result: " + result);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QWQWQ", "failed to delete media from " + "internal: " +
                           mediaFileName);
        }
    }
}
