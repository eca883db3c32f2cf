package com.app.protector.locker.pro;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.app.protector.locker.pro.activities.VaultActivity;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.lang.reflect.Field;
import java.util.Map;

import app.prefs.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyVault() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, made under an earlier test's data dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it has to be made accessible before it can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // As on a device, the public folders lie inside external storage (the file provider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // An empty string leaves the vault with no items at the start of each test.
        PreferenceStore.getInstance(app).putString("saved_vault_item_key", "");
    }

    @Test
    public void importCopiesPickedFilesAndListsThemNewestFirst() throws Exception {
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        assertEquals(View.VISIBLE, vault.noItemsIcon.getVisibility());
        vault.addButton.performClick();
        Intent picker = shadowOf(vault).getNextStartedActivityForResult().intent;
        // Four picks: a.jpg and b.mp4 are readable, broken.jpg has no stream, and the last has a
        // null display name. Only the first two should be stored.
        ClipData clip = ClipData.newRawUri("", pick("a.jpg", "A"));
        clip.addItem(new ClipData.Item(pick("b.mp4", "B")));
        clip.addItem(new ClipData.Item(pick("broken.jpg", null)));
        clip.addItem(new ClipData.Item(pick(null, "nameless")));
        shadowOf(vault).receiveResult(picker, Activity.RESULT_OK, data(clip));
        // The import finishes off the main thread. The test waits until the progress dialog
        // closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The counter counts every pick, failed ones included, so it reads 4/4 even though only
        // two are saved.
        assertEquals("4/4", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.vaultProgressCounter)).getText().toString());
        assertEquals(app.getString(R.string.error_failed_to_save_file), ShadowToast.getTextOfLatestToast());
        assertEquals(2, PreferenceStore.getInstance(app).getVaultItems().size());
        // The saved copy gets "_lock" before its extension: a.jpg becomes a_lock.jpg.
        assertEquals("A", read(new File(app.getDir("mediaDir", 0), "a_lock.jpg")));
        // b.mp4 was imported after a.jpg, so newest-first puts it at position 0.
        assertEquals("b_lock.mp4", vault.adapter.items.get(0).savedName);
        assertEquals(View.GONE, vault.noItemsIcon.getVisibility());
        vault.warningButton.performClick();
        assertEquals(app.getString(R.string.vault_warning_message), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void viewerShowsPlaysAndSharesAVideo() throws Exception {
        hide("1", "clip.mp4");
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        row(vault, 0).performClick();
        VaultItemViewActivity viewer = Robolectric.buildActivity(VaultItemViewActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, viewer.playIcon.getVisibility());

        // Created before the play step, which is expected to need the public Documents folder.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
        viewer.playIcon.performClick();
        Intent play = waitForStart(viewer);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // Before playing, the hidden file's contents are copied to a temp file. hide() wrote
        // "clip" for clip.mp4.
        assertEquals("clip", read(viewer.tempFile));

        viewer.shareButton.performClick();
        // The viewer wraps its send intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) waitForStart(viewer).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        row(vault, 0).findViewById(R.id.vaultItemShareBtn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, waitForStart(vault).getAction());
    }

    @Test
    public void restoreCopiesOutAndDropsTheItem() throws Exception {
        // Restored files go to DCIM/Vault, so the DCIM folder has to exist first.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        hide("1", "one.jpg");
        hide("2", "two.jpg");
        VaultItemViewActivity viewer = viewer("1", "one.jpg");
        viewer.restoreButton.performClick();
        confirm();
        waitFor(viewer::isFinishing);
        assertEquals("one", read(new File(Environment.getExternalStoragePublicDirectory("DCIM/Vault"), "one.jpg")));
        // The hidden file is deleted and only the record for two.jpg remains.
        assertGone("one.jpg", 1);

        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        row(vault, 0).findViewById(R.id.vaultItemRestoreBtn).performClick();
        confirm();
        waitFor(() -> vault.adapter.getItemCount() == 0);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory("DCIM/Vault"), "two.jpg").exists());
        assertGone("two.jpg", 0);
    }

    @Test
    public void deleteDropsRecordFileAndRow() throws Exception {
        hide("1", "one.jpg");
        hide("2", "two.jpg");
        VaultItemViewActivity viewer = viewer("1", "one.jpg");
        viewer.deleteButton.performClick();
        confirm();
        waitFor(viewer::isFinishing);
        assertGone("one.jpg", 1);

        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        row(vault, 0).findViewById(R.id.vaultItemDeleteBtn).performClick();
        confirm();
        waitFor(() -> vault.noItemsIcon.getVisibility() == View.VISIBLE);
        assertEquals(0, vault.adapter.getItemCount());
        assertGone("two.jpg", 0);
    }

    /**
     * Multi-select results carry their URIs in ClipData rather than in the intent's data.
     */
    private static Intent data(ClipData clip) {
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /**
     * The fake cursor answers every column with the name and reports null when the name is null.
     * With a null body no stream is registered, so opening the URI fails.
     */
    private Uri pick(String name, String body) {
        Uri uri = Uri.parse("content://picker/" + name);
        shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public boolean isNull(int column) { return name == null; }
            public String getString(int column) { return name; }
            public int getColumnIndexOrThrow(String column) { return 0; }
            public void close() { }
        });
        if (body != null) shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(body.getBytes()));
        return uri;
    }

    private void hide(String id, String name) throws Exception {
        // The body is the name without its extension ("one.jpg" holds "one"). The record joins id
        // and name with a fixed three-character separator.
        Files.write(new File(app.getDir("mediaDir", 0), name).toPath(), name.replaceAll("\\..*", "").getBytes());
        PreferenceStore.getInstance(app).addToSet("saved_vault_item_key", id + "\u20b1\u20b1\u20b1" + name);
    }

    private VaultItemViewActivity viewer(String id, String name) {
        // The original paths are left empty. Only the saved name and its path inside mediaDir are
        // filled in.
        Intent intent = new Intent(app, VaultItemViewActivity.class).putExtra("EXTRA_VAULT_ID", id)
                .putExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH", "").putExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH", "")
                .putExtra("EXTRA_MEDIA_FILE_SAVED_NAME", name)
                .putExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH", new File(app.getDir("mediaDir", 0), name).getPath());
        return Robolectric.buildActivity(VaultItemViewActivity.class, intent).setup().get();
    }

    private void assertGone(String name, int left) {
        assertFalse(new File(app.getDir("mediaDir", 0), name).exists());
        assertEquals(left, PreferenceStore.getInstance(app).getVaultItems().size());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The RecyclerView is never laid out here, so it gets an exact 1000x2000 measure and layout.
     * Without that no view holder is bound and the lookup returns null.
     */
    private static View row(VaultActivity vault, int position) {
        vault.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        vault.recyclerView.layout(0, 0, 1000, 2000);
        return vault.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The activity is started only after background work, so this polls until a start is recorded.
     */
    private static Intent waitForStart(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 s, idling the main looper each time so
     * posted callbacks run. The last check fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
