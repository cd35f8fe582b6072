/*
 * Callback that receives one chosen PhotoModel on each call to onPhotoSelect.
 */
package app.selection;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

public interface PhotoSelectCallback {
    void onPhotoSelect(PhotoModel photo);
}
