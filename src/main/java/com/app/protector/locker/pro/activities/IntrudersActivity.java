/*
 * Lists saved intruder photos in a two-column grid and controls the take_photo setting through a
 * switch. Paths come from the saved_photo_key list in PreferenceStore, shown in reverse of stored
 * order, and are reloaded on every resume so changes made elsewhere appear. The switch follows the
 * camera permission: at start it is forced off when the permission is missing. The permission
 * callback turns the setting on only when every result is granted.
 */
package com.app.protector.locker.pro.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.ui.IntrudersPhotoAdapter;

import app.anim.AnimationCallback;

import app.callback.CheckedChangeListener;
import app.callback.MultiClickListener;

import com.app.protector.locker.pro.R;

import app.base.BaseLockActivity;

import androidx.core.content.ContextCompat;

import app.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;

public class IntrudersActivity extends BaseLockActivity {

    public RecyclerView photoGrid;
    /**
     * onRequestPermissionsResult ignores any result whose request code differs from this one.
     */
    public final int cameraRequestCode = 456;
    public ImageView emptyIcon;
    public SwitchCompat cameraSwitch;
    /**
     * Shared with the adapter; loadPhotos clears and refills this same list rather than replacing
     * the reference, so the adapter keeps seeing it.
     */
    public ArrayList photoItems;
    public IntrudersPhotoAdapter adapter;

    public static final int DEFAULT_REQUEST = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PreferenceStore.getInstance(this).getBoolean("dark_mode", false)) {
            setTheme(R.style.DarkTheme);
        }

        setContentView(R.layout.activity_intruders);

        photoGrid = findViewById(R.id.recycler_view);
        emptyIcon = findViewById(R.id.noItemsIcon);
        cameraSwitch = findViewById(R.id.takePhotoOfIntruders);

        photoItems = new ArrayList();

        Toolbar toolbar = findViewById(R.id.toolbar_intruders);
        toolbar.setTitle(getResources().getString(R.string.setting_photo_of_intruders));
        toolbar.setNavigationOnClickListener(new MultiClickListener(1, this));

        // Filled before the adapter is built, so the first layout already has data.
        loadPhotos();
        adapter = new IntrudersPhotoAdapter(this, photoItems);

        boolean cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (cameraGranted) {
            cameraSwitch.setChecked(PreferenceStore.getInstance(this).getBoolean("take_photo", false));
        } else {
            // The setting cannot stay on without the camera permission
            if (PreferenceStore.getInstance(this).getBoolean("take_photo", false)) {
                PreferenceStore.getInstance(this).putBoolean("take_photo", false);
                cameraSwitch.setChecked(false);
                Toast.makeText(this, getString(R.string.camera_permission_not_granted), Toast.LENGTH_LONG).show();
            }
        }

        // Attached after the initial setChecked calls, so setting the starting state does not fire
        // the listener.
        cameraSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, DEFAULT_REQUEST));

        adapter.listener = new AnimationCallback(1, this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        photoGrid.setLayoutManager(manager);
        photoGrid.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the list is loaded twice.
        loadPhotos();
        if (adapter != null) {
            runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    }

    public final void loadPhotos() {
        photoItems.clear();
        photoItems.addAll(PreferenceStore.getInstance(this).getList("saved_photo_key"));
        // Reverses the stored order: a stored [a, b, c] is shown as c, b, a.
        Collections.reverse(photoItems);
        Log.e("SAVED", "Saved intruders photo items: " + photoItems);
        runOnUiThread(() -> {
            if (photoItems.size() == 0) {
                emptyIcon.setVisibility(View.VISIBLE);
            } else {
                emptyIcon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == cameraRequestCode){
            if (grantResults.length > 0) {
                // A single denial turns the switch off and returns before anything is saved;
                // take_photo is written true only once all results are granted.
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        cameraSwitch.setChecked(false);
                        Toast.makeText(this, getString(R.string.camera_permission_not_granted), Toast.LENGTH_LONG).show();
                        return;

                    }
                }
                PreferenceStore.getInstance(this).putBoolean("take_photo", true);
                cameraSwitch.setChecked(true);
            } else {
                // An empty result array, which Android delivers when a request is interrupted, is
                // handled as a denial.
                cameraSwitch.setChecked(false);
                Toast.makeText(this, getString(R.string.camera_permission_not_granted), Toast.LENGTH_LONG).show();
            }
        }
    }

}
