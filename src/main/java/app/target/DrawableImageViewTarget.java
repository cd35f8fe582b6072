/*
 * Shows a loaded drawable in the wrapped image view; null clears it, and any other type fails with
 * a ClassCastException.
 */
package app.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageViewTarget extends ImageViewTarget {

    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        ((ImageView) this.view).setImageDrawable((Drawable) resource);
    }
}
