package app.vault.model;

import android.content.Context;

import java.io.File;

/** One hidden photo or video: its record id, where it came from, and its name in mediaDir. */
public final class VaultItem {
    public final String vaultId;
    public final String initAbsolutePath;
    public final String initRelativePath;
    public final String savedName;

    public VaultItem(String vaultId, String initAbsolutePath, String initRelativePath, String savedName) {
        this.vaultId = vaultId;
        this.initAbsolutePath = initAbsolutePath;
        this.initRelativePath = initRelativePath;
        this.savedName = savedName;
    }

    /**
     * The path is worked out on each call from the private mediaDir, which getDir creates if it is
     * missing. Only savedName is stored.
     */
    public String getSavedAbsolutePath(Context context) {
        return new File(context.getDir("mediaDir", Context.MODE_PRIVATE), savedName).getAbsolutePath();
    }
}
