/*
 * Passes a tapped photo to the PhotoSelectorAdapter's PhotoSelectCallback, then redraws that cell
 * so its count label and mask show the new selection count.
 */
package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import app.selection.PhotoSelectCallback;

public final class PhotoItemClickListener implements View.OnClickListener {
    public final PhotoSelectorAdapter adapter;
    public final PhotoModel photo;
    public final PhotoSelectorAdapter.PhotoSelectorViewHolder viewHolder;

    public PhotoItemClickListener(PhotoSelectorAdapter adapter, PhotoModel item, PhotoSelectorAdapter.PhotoSelectorViewHolder vHolder) {
        this.adapter = adapter;
        this.photo = item;
        this.viewHolder = vHolder;
    }

    @Override
    public void onClick(View v) {
        PhotoSelectCallback selectCallback = adapter.callback;
        if (selectCallback != null) {
            selectCallback.onPhotoSelect(photo);
            // The redraw comes after the callback so that countOf already sees the changed
            // selection; the adapter position includes the camera offset, matching the positions
            // notifyItemChanged expects.
            adapter.notifyItemChanged(viewHolder.getAdapterPosition());
        }
    }
}
