package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoSelectorAdapter holder;
    public final PhotoSelectorAdapter.PhotoSelectorViewHolder viewHolder;

    public PhotoLongClickListener(PhotoSelectorAdapter photoSelectorAdapter, PhotoModel model, PhotoSelectorAdapter.PhotoSelectorViewHolder photoVH) {
        this.holder = photoSelectorAdapter;
        this.viewHolder = photoVH;
    }

    @Override
    public boolean onLongClick(View v) {
        var position = viewHolder.getAdapterPosition();
        holder.selectionCallback.onItemClick(position);
        // Returning false leaves the long press unhandled, so releasing the touch can still
        // deliver the normal click.
        return false;
    }
}
