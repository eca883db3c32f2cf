/*
 * Runs when the user confirms deleting an intruder photo. It forgets the path in the stored
 * "saved_photo_key" set, then removes the entry from the adapter's shared paths list and notifies
 * the RecyclerView. When the adapter has a listener, it reloads the photos through
 * IntrudersActivity.
 */
package app.vault.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.IntrudersActivity;

import java.util.List;

import app.anim.AnimationCallback;
import app.prefs.PreferenceStore;

public final class ConfirmDeletePhotoDialogListener implements DialogInterface.OnClickListener {

    public final IntrudersPhotoAdapter parent;

    public final String path;
    public final int position;

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Removes by path, not by index, so the stored set stays correct even if the list index
        // has shifted.
        PreferenceStore.getInstance(parent.context).removeFromSet("saved_photo_key", path);

        final List<String> paths = parent.paths;
        // position is an int, so List.remove(int) drops the element at that index rather than
        // searching for a matching value.
        paths.remove(position);
        parent.notifyItemRemoved(position);
        // Rebinds rows from the removed index onward so their click listeners capture the shifted
        // positions; without this, later rows would keep indexes one too high.
        parent.notifyItemRangeChanged(position, paths.size());

        // The cast assumes any listener set on the adapter is an AnimationCallback whose target is
        // an IntrudersActivity; another listener type would throw ClassCastException.
        if (parent.listener != null) {
            final AnimationCallback callback = (AnimationCallback) parent.listener;
            ((IntrudersActivity) callback.target).loadPhotos();
        }
    }

    public ConfirmDeletePhotoDialogListener(IntrudersPhotoAdapter parent, String path, int position) {
        this.parent = parent;
        this.path = path;
        this.position = position;
    }
}
