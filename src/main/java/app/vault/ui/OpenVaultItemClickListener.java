/*
 * Opens VaultItemViewActivity for one vault item, passing its vault id, saved and original paths,
 * saved name and media type as intent extras. The keys are fixed strings that the viewer must read
 * with the same names.
 */
package app.vault.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import app.vault.model.VaultItem;

public final class OpenVaultItemClickListener implements View.OnClickListener {

    public final VaultItemsAdapter host;
    public final VaultItem vaultItem;
    public final String savedPath, name;
    /**
     * Inverted when sent: the type extra holds !isVideo, so a video sends false and an image sends
     * true.
     */
    public final boolean isVideo;

    @Override
    public final void onClick(View v) {
        final Intent intent = new Intent(host.context, VaultItemViewActivity.class);

        // Both the original absolute and the relative paths are passed alongside the saved
        // location, so the viewer receives them with the item.
        intent.putExtra("EXTRA_VAULT_ID", vaultItem.vaultId);
        intent.putExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH", savedPath);
        intent.putExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH", vaultItem.initAbsolutePath);
        intent.putExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH", vaultItem.initRelativePath);
        intent.putExtra("EXTRA_MEDIA_FILE_SAVED_NAME", name);
        // The viewer reads this extra as "is an image".
        intent.putExtra("EXTRA_MEDIA_FILE_TYPE", !isVideo);

        // Launched from the adapter's context; each click builds a new intent from the fields
        // captured at bind time.
        host.context.startActivity(intent);
    }

    public OpenVaultItemClickListener(VaultItemsAdapter host, VaultItem vaultItem, String savedPath, String name,
                               boolean isVideo) {
        this.host = host;
        this.vaultItem = vaultItem;
        this.savedPath = savedPath;
        this.name = name;
        this.isVideo = isVideo;
    }
}
