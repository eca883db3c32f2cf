package com.app.protector.locker.pro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.activities.IntrudersActivity;
import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;
import com.app.protector.locker.pro.activities.OverlayValidationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntrudersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance(app);

    @Before
    public void clear() throws Exception {
        // commit writes synchronously, so the store is empty before the test writes to it.
        store.preferences.edit().clear().commit();
        // FileProvider keeps each authority's roots in a static cache, made under an earlier test's data dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Writes a 3-byte file and adds its path to saved_photo_key. The name gives the title:
     * "02_02_2024_10_20_30" is shown as "02/02/2024 10:20:30".
     */
    private String photo(String name) throws Exception {
        File file = new File(app.getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        store.addToSet("saved_photo_key", file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Confirms the latest dialog and drains the looper so the confirmed action completes.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Saving copies the photo to Pictures/AppLock/<name>. The share intent sits in EXTRA_INTENT of
     * the started intent, as with a chooser, and its stream URI must use the app's ".fileprovider"
     * authority.
     */
    private static void assertSavedAndShared(Activity activity, String name) {
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AppLock/" + name).exists());
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getPackageName() + ".fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void wrongPinTakesAFrontCameraPhotoAndAddsItsPath() throws Exception {
        // An existing photo, so the test can check that the new path is appended after it.
        String old = photo("01_01_2024_00_00_00");
        store.putBoolean("take_photo", true);
        store.putString("current_unlock_mode", "pin_code_key");
        store.putString("pin_code_key", "1234");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing so the capture has a camera to open.
        ShadowCamera.addCameraInfo(0, front);
        // The lock view is inflated with the app theme.
        OverlayValidationView lock = new OverlayValidationView(new ContextThemeWrapper(app, R.style.AppTheme));
        // One key pressed four times cannot spell 1234, so the entry counts as wrong.
        for (int i = 0; i < 4; i++) lock.pinLockView.getChildAt(10).performClick();
        Camera camera = null;
        // The camera is not opened on the main looper here. The loop polls for up to 100 × 20 ms,
        // about 2 s, until it exists and previews.
        for (int i = 0; i < 100 && (camera == null || !shadowOf(camera).isPreviewing()); i++, Thread.sleep(20))
            camera = lock.intruderCapture.camera;
        // 400 ms of looper time for the photo callback to save the file and release the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(2, store.getList("saved_photo_key").size());
        assertEquals(old, store.getList("saved_photo_key").get(0));
        assertTrue(new File(store.getList("saved_photo_key").get(1)).exists());
    }

    @Test
    public void switchAsksForTheCameraAndTheGridShowsNewestFirst() throws Exception {
        photo("01_02_2024_10_20_30");
        photo("02_02_2024_10_20_30");
        IntrudersActivity intruders = Robolectric.buildActivity(IntrudersActivity.class).setup().get();
        // The switch only asks for permission; take_photo stays off until it is granted.
        intruders.cameraSwitch.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(intruders).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        assertFalse(store.getBoolean("take_photo", false));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is passed to the activity directly.
        intruders.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(store.getBoolean("take_photo", false));

        idle();
        // Newest first: the 02/02 photo must be in the first row.
        TextView title = intruders.photoGrid.getChildAt(0).findViewById(R.id.photoTitle);
        assertEquals("02/02/2024 10:20:30", title.getText().toString());
        assertEquals(View.GONE, intruders.emptyIcon.getVisibility());
    }

    @Test
    public void gridRowSavesSharesOpensAndDeletes() throws Exception {
        String path = photo("01_02_2024_10_20_30");
        IntrudersActivity intruders = Robolectric.buildActivity(IntrudersActivity.class).setup().get();
        // Drains the looper so the grid has rows before getChildAt.
        idle();
        View row = intruders.photoGrid.getChildAt(0);
        row.findViewById(R.id.savePhotoBtn).performClick();
        row.findViewById(R.id.sharePhotoBtn).performClick();
        idle();
        assertSavedAndShared(intruders, "01_02_2024_10_20_30.jpg");
        row.performClick();
        assertEquals(path, shadowOf(intruders).getNextStartedActivity().getStringExtra("EXTRA_IMAGE_PATH"));
        row.findViewById(R.id.deletePhotoBtn).performClick();
        // Deleting asks first. After confirming, the path, the adapter row and the hidden empty
        // icon must all change.
        yes();
        assertTrue(store.getList("saved_photo_key").isEmpty());
        assertEquals(0, intruders.adapter.getItemCount());
        assertEquals(View.VISIBLE, intruders.emptyIcon.getVisibility());
    }

    @Test
    public void viewerShowsTheTimeSavesSharesDeletesAndGoesBack() throws Exception {
        String kept = photo("01_02_2024_10_20_30");
        String path = photo("03_02_2024_10_20_30");
        Intent intent = new Intent(app, IntrudersPhotoViewActivity.class).putExtra("EXTRA_IMAGE_PATH", path);
        IntrudersPhotoViewActivity viewer = Robolectric.buildActivity(IntrudersPhotoViewActivity.class, intent).setup().get();
        assertEquals("03/02/2024 10:20:30", viewer.photoTitleView.getText().toString());
        viewer.saveButton.performClick();
        viewer.shareButton.performClick();
        idle();
        assertSavedAndShared(viewer, "03_02_2024_10_20_30.jpg");
        viewer.deleteButton.performClick();
        yes();
        // Only the viewed path is removed, and the viewer closes.
        assertEquals(Collections.singletonList(kept), store.getList("saved_photo_key"));
        assertTrue(viewer.isFinishing());

        // A new viewer, because the first one has finished. Clicking the toolbar's first child
        // must close it.
        IntrudersPhotoViewActivity again = Robolectric.buildActivity(IntrudersPhotoViewActivity.class, intent).setup().get();
        View back = again.findViewById(R.id.toolbar_intruders);
        ((androidx.appcompat.widget.Toolbar) back).getChildAt(0).performClick();
        assertTrue(again.isFinishing());
    }
}
