/*
 * Callback for an entity selected together with its PhotoView, plus a separate notice for a reset.
 */
package app.gallery;

import com.belralin.photocolloage.templates.MultiTouchEntity;
import com.belralin.photocolloage.templates.PhotoView;

public interface OnEntityListener {
    void onEntitySelected(PhotoView photoView, MultiTouchEntity entity);

    void onReset();

}
