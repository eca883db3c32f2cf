package app.vault.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import app.vault.model.VaultItem;

/**
 * The vault grid: a thumbnail per stored item (with a play icon for videos) that opens the viewer,
 * and share, restore and delete buttons.
 */
public final class VaultItemsAdapter extends RecyclerView.Adapter<VaultItemsAdapter.Holder> {

    public final Context context;
    /**
     * The background tasks read this list by position. Only RemovedItemUpdateTask removes from it,
     * on the main thread.
     */
    public final List<VaultItem> items;
    /** Run after a row has been removed, so the screen can show its empty icon. */
    public Runnable onItemRemoved;

    public VaultItemsAdapter(Context context, List<VaultItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.vault_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VaultItem item = items.get(position);
        String path = item.getSavedAbsolutePath(context);
        // The type is guessed from the file name's extension alone. An unknown extension gives
        // null, which counts as not a video.
        String type = URLConnection.guessContentTypeFromName(item.savedName);
        boolean isVideo = type != null && type.startsWith("video");
        holder.playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Glide loads in the background and shows the grey placeholder until the picture is
        // decoded. Binding a recycled holder replaces the load still pending on it.
        Glide.with(context).load(path).placeholder(R.drawable.gray_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(new OpenVaultItemClickListener(this, item, path, item.savedName, isVideo));
        // These listeners keep the position from bind time. Removal therefore notifies a range
        // change, so that later rows are rebound with their new positions.
        holder.shareButton.setOnClickListener(new ShareVaultItemClickListener(this, position));
        holder.restoreButton.setOnClickListener(new ConfirmRestoreVaultItemClickListener(this, position));
        holder.deleteButton.setOnClickListener(new ConfirmDeleteVaultItemClickListener(this, position));
    }

    /** Removes the private copy in mediaDir. */
    public void deleteSavedFile(String savedName) {
        // For a missing file, delete returns false. That result is not checked, so the removal
        // carries on.
        new File(context.getDir("mediaDir", Context.MODE_PRIVATE), savedName).delete();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image, playIcon, shareButton, restoreButton, deleteButton;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.vaultItemImage);
            playIcon = view.findViewById(R.id.vaultItemPlayIcon);
            shareButton = view.findViewById(R.id.vaultItemShareBtn);
            restoreButton = view.findViewById(R.id.vaultItemRestoreBtn);
            deleteButton = view.findViewById(R.id.vaultItemDeleteBtn);
        }
    }
}
