/*
 * Shows one intruder photo from the path in EXTRA_IMAGE_PATH, titled with the capture time parsed
 * from its file name. Delete, save and share buttons are wired to listeners built with this
 * activity.
 */
package com.app.protector.locker.pro.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callback.ActionClickListener;
import app.callback.PhotoDeleteClickListener;
import app.callback.PhotoSaveClickListener;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.base.BaseLockActivity;

import app.prefs.PreferenceStore;

import androidx.core.content.res.ResourcesCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class IntrudersPhotoViewActivity extends BaseLockActivity {

    public String imagePath;
    public ImageView photoImage;
    public TextView photoTitleView;
    public ImageView deleteButton;
    public ImageView saveButton;
    public ImageView shareButton;

    public static final int DEFAULT_REQUEST = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PreferenceStore.getInstance(this).getBoolean("dark_mode", false)) {
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_intruders_photo_view);
        photoImage = findViewById(R.id.photoView);
        photoTitleView = findViewById(R.id.photoTitle);
        deleteButton = findViewById(R.id.deletePhotoBtn);
        saveButton = findViewById(R.id.savePhotoBtn);
        shareButton = findViewById(R.id.sharePhotoBtn);

        Toolbar toolbar = findViewById(R.id.toolbar_intruders);
        toolbar.setNavigationOnClickListener(new PhotoDeleteClickListener(this, 1));

        imagePath = getIntent().getStringExtra("EXTRA_IMAGE_PATH");
        // A missing extra becomes the literal "Unknown", which has no slash; the split keeps the
        // whole string, parsing fails, and the title reads Unknown.
        imagePath = imagePath != null ? imagePath : "Unknown";
        // The file name holds the capture time as dd_MM_yyyy_HH_mm_ss
        String title = imagePath.split("/")[imagePath.split("/").length - 1].split("\\.")[0];

        CharSequence timestamp = "";
        try {
            // Only the last path segment, cut at its first dot, is parsed, so the directories
            // never affect the title.
            timestamp = android.text.format.DateFormat.format("dd/MM/yyyy HH:mm:ss", new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").parse(title));
        } catch (ParseException ignored) {
            // A stem that doesn't match the pattern is shown unchanged.
            timestamp = title;
        }

        photoTitleView.setText(timestamp);

        // Bound to the application context, so the load is not tied to this activity's lifecycle;
        // the placeholder shows until the file is drawn.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).asDrawable();

        Resources resources = getResources();
        requestBuilder = requestBuilder.placeholder(ResourcesCompat.getDrawable(resources, R.drawable.gray_placeholder, null));

        requestBuilder.load(imagePath).into(photoImage);

        // The save listener gets the file name with its extension, unlike the title, which drops
        // it.
        String photoPath = imagePath.split("/")[imagePath.split("/").length - 1];
        deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, DEFAULT_REQUEST));
        saveButton.setOnClickListener(new PhotoSaveClickListener(this, photoPath));
        shareButton.setOnClickListener(new ActionClickListener(this, DEFAULT_REQUEST));
    }



}
