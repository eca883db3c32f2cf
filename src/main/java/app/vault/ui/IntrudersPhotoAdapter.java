/*
 * Shows intruder photos from a list of file paths as cards with a thumbnail, a title and delete,
 * save and share buttons. Thumbnails load asynchronously through Glide, with a gray placeholder
 * until they are ready. Each bind connects the buttons to listener objects holding this adapter
 * and the path. Delete confirms through ConfirmDeletePhotoClickListener. Save and share reuse the
 * mode-based AppActionClickListener (mode 1) and LockAppClickListener (mode 0). Tapping the card
 * opens the full photo view. paths is shared with ConfirmDeletePhotoDialogListener, which removes
 * entries from it.
 */
package app.vault.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.pro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class IntrudersPhotoAdapter extends RecyclerView.Adapter<IntrudersPhotoAdapter.PhotoViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Absolute file paths; the list is changed in place by the delete flow, so getItemCount
     * follows it.
     */
    public final List<String>   paths;
    public final Context        context;

    /**
     * Left null unless set from outside; ConfirmDeletePhotoDialogListener checks it before
     * reloading.
     */
    public PhotoActionListener listener;

    public IntrudersPhotoAdapter(Context context, List<String> paths) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final void onBindViewHolder(PhotoViewHolder holder, int position) {
        final String path = paths.get(position);

        // Decodes at most 300 by 800 pixels instead of the full image, which keeps list memory
        // low.
        final com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide
                .with(context)
                .asDrawable()
                .override(300, 800);

        // The placeholder shows while loading and on recycled rows until the new request finishes.
        builder.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.gray_placeholder, null))
                .load(path)
                .into(holder.photoView);

        // The title comes from the last path segment: "a/b/name.ext" gives "name.ext". A path
        // ending in "/" would make the last element empty.
        final String titleWithExtension = path.split("/")[path.split("/").length - 1];
        // Keeps text before the first dot only, so "shot.v2.jpg" becomes "shot".
        String title = titleWithExtension.split("\\.")[0];
        final String saveName = titleWithExtension;

        // File names carry the capture time; show it as a readable date when it parses
        try {
            final String pattern = "dd_MM_yyyy_HH_mm_ss";
            // If the name does not start with the underscore pattern, ParseException is thrown and
            // the raw name stays as the title. SimpleDateFormat uses the default locale here.
            final Date date = new SimpleDateFormat(pattern).parse(title);
            // Re-formats the parsed time with slashes and colons for display only; the saved name
            // and the path keep their original form.
            title = DateFormat.format("dd/MM/yyyy HH:mm:ss", date).toString();
        } catch (ParseException ignored) { }

        holder.titleView.setText(title);

        // The position is captured at bind time; rows after a deletion are rebound by
        // notifyItemRangeChanged, so they get fresh indexes.
        holder.deleteButton.setOnClickListener(new ConfirmDeletePhotoClickListener(this, path, position));

        // Mode 1 of AppActionClickListener saves to pictures; the name with its extension is
        // passed so the copy keeps the same file type.
        holder.saveButton.setOnClickListener(new AppActionClickListener(this, saveName, path, 1));

        // Mode 0 of LockAppClickListener shares the file at this path.
        holder.shareButton.setOnClickListener(new LockAppClickListener(this, path, 0));

        // Opens IntrudersPhotoViewActivity with the path.
        holder.cardView.setOnClickListener(new ViewPhotoClickListener(this, path));
    }

    @Override
    public final int getItemCount() { return paths.size(); }

    @Override
    public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_intruders_photo, parent, false));
    }

    /**
     * Has no methods; ConfirmDeletePhotoDialogListener casts an instance to AnimationCallback to
     * reach the activity.
     */
    public interface PhotoActionListener { }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView, deleteButton, saveButton, shareButton;
        public final TextView titleView;
        public final CardView cardView;

        public PhotoViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.photoCardView);
            photoView = view.findViewById(R.id.photo);
            titleView = view.findViewById(R.id.photoTitle);
            deleteButton = view.findViewById(R.id.deletePhotoBtn);
            saveButton = view.findViewById(R.id.savePhotoBtn);
            shareButton = view.findViewById(R.id.sharePhotoBtn);
        }
    }
}
