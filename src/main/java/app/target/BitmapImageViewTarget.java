/*
 * Shows a loaded bitmap in the wrapped image view; a null resource clears the view, while a
 * non-bitmap fails the cast.
 */
package app.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageViewTarget extends ImageViewTarget {

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        ((ImageView) this.view).setImageBitmap((Bitmap) resource);
    }
}
