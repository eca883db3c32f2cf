/*
 * Shows the vault as a two-column grid of records read from PreferenceStore, with an add button
 * that leads to a media picker. Picked URIs go to importSelectedMedia, which copies each file on a
 * worker thread through VaultFileImporter, writes one record per file and updates a progress
 * dialog. vaultItems is a single list shared with VaultItemsAdapter: refreshVaultItems refills it
 * in place, and each change is followed by notifyDataSetChanged so the grid redraws.
 */
package com.app.protector.locker.pro.activities;

import app.core.AppUtils;
import app.core.VaultFileImporter;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionClickListener;
import app.callback.MultiClickListener;
import app.callback.VaultCountUpdater;
import app.callback.ViewClickListener;
import app.vault.ui.VaultItemsAdapter;
import dialogs.VaultProgressDialog;

import com.app.protector.locker.pro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.BaseLockActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class VaultActivity extends BaseLockActivity {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    /**
     * This is the same list object that is given to the adapter, so it must be cleared and
     * refilled rather than replaced.
     */
    public ArrayList vaultItems;

    public VaultItemsAdapter adapter;
    public FloatingActionButton addButton;
    public ImageView noItemsIcon, warningButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen before setContentView so that the inflated layout uses it.
        if (app.prefs.PreferenceStore.getInstance(this).getBoolean("dark_mode", false))
            setTheme(R.style.DarkTheme);

        setContentView(R.layout.activity_vault);

        Toolbar toolbar = findViewById(R.id.toolbar_vault);
        toolbar.setTitle(getResources().getString(R.string.vault));
        toolbar.setNavigationOnClickListener(new MultiClickListener(5, this));

        addButton = findViewById(R.id.plusBtn);
        noItemsIcon = findViewById(R.id.noItemsIcon);
        warningButton = findViewById(R.id.warningBtn);

        recyclerView = findViewById(R.id.recycler_view);
        // Created before refreshVaultItems, which clears and fills it, and before the adapter that
        // holds it.
        vaultItems = new ArrayList<>();
        refreshVaultItems();
        adapter = new VaultItemsAdapter(this, vaultItems);


        addButton.setOnClickListener(new ActionClickListener(this, 3));
        warningButton.setOnClickListener(new ViewClickListener(this, 4));
        // Removing an item through the adapter reloads the list from preferences.
        adapter.onItemRemoved = this::refreshVaultItems;

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on resume picks up records that changed while the activity was in the
        // background; the adapter then redraws the refilled list.
        refreshVaultItems();
        if (adapter != null)
            runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Runs on the import worker thread. A failed copy is turned into FileNotFoundException so that
     * it takes the same catch path, which shows the error toast. On success, a record is added
     * under "saved_vault_item_key".
     */
    public final void saveVaultItem(final VaultFileImporter converter) {
        try {
            String fileName = converter.fileName;

            boolean fileCopied = converter.copyToPrivateStorage();
            if (!fileCopied)
                throw new FileNotFoundException();

            // A random UUID gives each record a distinct id, even when two picks have the same
            // file name.
            String vaultID = UUID.randomUUID().toString();
            // the record fields are joined with the peso sign, which is replaced inside each field
            app.prefs.PreferenceStore.getInstance(this).addToSet("saved_vault_item_key",
                    vaultID.replace("\u20b1", "P") + "\u20b1" + "".replace("\u20b1", "P") + "\u20b1"
                    + "".replace("\u20b1", "P") + "\u20b1" + fileName.replace("\u20b1", "P"));
            // Reload from preferences so the list includes the record just written, before the
            // adapter is told to redraw. The list is the adapter's, so it changes on the UI thread.
            runOnUiThread(this::refreshVaultItems);

            if (adapter != null)
                runOnUiThread(() -> adapter.notifyDataSetChanged());

            Log.i("ConvertVaultItem", fileName);

        } catch (Exception e) {
            e.printStackTrace();

            runOnUiThread(() -> Toast.makeText(this, R.string.error_failed_to_save_file, Toast.LENGTH_SHORT).show());
        }
    }

    public final void importSelectedMedia(ArrayList<Uri> selectedMediaUri) {

        // The dialog cannot be cancelled, so it stays up until the worker posts dismiss after the
        // last file.
        final VaultProgressDialog progressDialog = new VaultProgressDialog(this);
        progressDialog.messageText.setText(getString(R.string.encrypting) + "...");
        progressDialog.setCancelable(false);

        // The counter starts at 0/N, for example 0/3 for three picks. VaultCountUpdater is then
        // passed i + 1 after each file, so it receives 1, 2 and then 3.
        progressDialog.counterText.setText("0/" + selectedMediaUri.size());

        progressDialog.show();

        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

        // Files are imported one after another on a single thread, and every UI change goes
        // through runOnUiThread. A failing file is handled inside saveVaultItem, so the loop moves
        // on and the count still advances.
        Thread t = new Thread(() -> {
            for (int i = 0; i < selectedMediaUri.size(); i++) {
                saveVaultItem(new VaultFileImporter(this, selectedMediaUri.get(i)));
                runOnUiThread(new VaultCountUpdater(progressDialog, i + 1, selectedMediaUri));
            }
            runOnUiThread(progressDialog::dismiss);
        });
        t.start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // 667 is the request code that openMediaPicker uses; a successful 767 result opens the
            // picker instead.
            if (requestCode == 667
                && resultCode == RESULT_OK) {

                if (data != null) {
                    ArrayList<Uri> selectedImages = new ArrayList<>();

                    // A single pick arrives as getData(); a multiple pick arrives as ClipData
                    // instead. When both are null the list stays empty and importSelectedMedia
                    // runs with a count of 0.
                    if (data.getData() != null) {
                        selectedImages.add(data.getData());
                    } else if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            selectedImages.add(clipData.getItemAt(i).getUri());

                        }
                    }

                    Log.e("QWWQWQ", "Selected Images size: " + selectedImages.size());
                    Log.e("QWWQWQ", "Selected Images: " + selectedImages.toString());

                    importSelectedMedia(selectedImages);
                }
            } else if (requestCode == 767 && resultCode == RESULT_OK) {
                openMediaPicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while collecting the picks or starting the import ends in an error
            // toast.
            AppUtils.showToastOnMainThread(R.string.error_unknown, this, true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Reverses the order returned by getVaultItems before display. The no-items icon is shown only
     * when the refilled list is empty.
     */
    public final void refreshVaultItems() {
        vaultItems.clear();
        vaultItems.addAll(app.prefs.PreferenceStore.getInstance(this).getVaultItems());
        Collections.reverse(vaultItems);

        Log.e("SAVED", "Saved vault items: " + vaultItems);

        runOnUiThread(() -> noItemsIcon.setVisibility(vaultItems.isEmpty() ? View.VISIBLE : View.GONE));
    }

    public final void openMediaPicker() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getIntent.setType("image/*");
        getIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        String[] mimeTypes = {"image/*", "video/*"};
        getIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(getIntent, 667);
    }
}
