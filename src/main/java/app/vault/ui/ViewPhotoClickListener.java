/*
 * Opens IntrudersPhotoViewActivity for one intruder photo, passing its file path as an intent
 * extra.
 */
package app.vault.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

public final class ViewPhotoClickListener implements View.OnClickListener {

    public final IntrudersPhotoAdapter host;
    public final String path;

    @Override
    public final void onClick(View v) {
        final Intent viewImageIntent = new Intent(host.context, IntrudersPhotoViewActivity.class);
        // The viewer must read the path under the same "EXTRA_IMAGE_PATH" key.
        viewImageIntent.putExtra("EXTRA_IMAGE_PATH", path);
        host.context.startActivity(viewImageIntent);
    }

    public ViewPhotoClickListener(IntrudersPhotoAdapter host, String path) {
        this.host = host;
        this.path = path;
    }
}
