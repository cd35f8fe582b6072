package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import app.selection.PhotoSelectCallback;

public final class PhotoItemClickListener implements View.OnClickListener {
    public final PhotoSelectorAdapter holder;
    public final PhotoModel photo;
    public final PhotoSelectorAdapter.PhotoSelectorViewHolder viewHolder;

    public PhotoItemClickListener(PhotoSelectorAdapter photoHolder, PhotoModel item, PhotoSelectorAdapter.PhotoSelectorViewHolder vHolder) {
        this.holder = photoHolder;
        this.photo = item;
        this.viewHolder = vHolder;
    }

    @Override
    public void onClick(View v) {
        PhotoSelectCallback selectCallback = holder.callback;
        // With no callback set, the click does nothing. Otherwise the row is rebound afterwards so
        // its count badge updates.
        if (selectCallback != null) {
            selectCallback.onPhotoSelect(photo);
            holder.notifyItemChanged(viewHolder.getAdapterPosition());
        }
    }
}
