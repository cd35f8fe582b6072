/*
 * Forwards a tap on a PhotoGridAdapter cell to the adapter's PhotoGridCallback as onCameraClick,
 * with neither the photo nor a position; PhotoGridAdapter attaches it to each bound thumbnail.
 */
package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

public final class CameraClickListener implements View.OnClickListener {
    public final PhotoGridAdapter adapter;
    public final PhotoGridAdapter.PhotoGridViewHolder holder;

    public CameraClickListener(PhotoGridAdapter photoGridAdapter, PhotoGridAdapter.PhotoGridViewHolder photoGridVH, PhotoModel photoItem) {
        adapter = photoGridAdapter;
        holder = photoGridVH;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onCameraClick();
    }
}
