/*
 * Forwards a tap on a PhotoGridAdapter cell to the adapter's PhotoGridCallback as onPhotoClick,
 * together with the photo bound at bind time and the cell's current position.
 */
package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final PhotoGridAdapter adapter;
    public final PhotoGridAdapter.PhotoGridViewHolder holder;
    public final PhotoModel photo;

    public AlbumItemClickListener(PhotoGridAdapter photoGridAdapter, PhotoGridAdapter.PhotoGridViewHolder photoGridVH, PhotoModel photoItem) {
        this.adapter = photoGridAdapter;
        this.holder = photoGridVH;
        this.photo = photoItem;
    }

    @Override
    public void onClick(View v) {
        PhotoGridAdapter.PhotoGridCallback gridCallback = adapter.callback;
        // The position is read at click time, not stored at bind time, so it follows later
        // insertions and removals; it can be RecyclerView.NO_POSITION if the item was removed.
        int position = holder.getAdapterPosition();
        gridCallback.onPhotoClick(photo, position);
    }
}
