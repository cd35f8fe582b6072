/*
 * Reports a long press on a photo cell to the PhotoSelectorAdapter's SelectionCallback as
 * onItemLongClick with the cell's current adapter position.
 */
package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoSelectorAdapter adapter;
    public final PhotoSelectorAdapter.PhotoSelectorViewHolder viewHolder;

    public PhotoLongClickListener(PhotoSelectorAdapter adapter, PhotoModel model, PhotoSelectorAdapter.PhotoSelectorViewHolder photoVH) {
        this.adapter = adapter;
        this.viewHolder = photoVH;
    }

    @Override
    public boolean onLongClick(View v) {
        var position = viewHolder.getAdapterPosition();
        adapter.selectionCallback.onItemLongClick(position);
        // Returning false leaves the long press unconsumed, so the view may still deliver the
        // regular click when the press ends.
        return false;
    }
}
