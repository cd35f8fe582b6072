/*
 * Routes load events into an image view and tracks an animatable result so onStart and onStop can
 * resume or pause it. A ready resource goes to the subclass's setResource; load start, failure and
 * clearing pass null to it, drop the animatable and show the drawable the event supplies.
 */
package app.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void onLoadStarted(Drawable errorDrawable) {
        super.onLoadStarted(errorDrawable);
        Animatable current = this.animatable;
        // Stop the earlier animation before its reference is dropped below, or it would keep
        // running with nothing left to stop it.
        if (current != null) {
            current.stop();
        }
        setResource(null);
        this.animatable = null;
        // Runs after setResource(null) so the passed drawable, not the cleared resource, is what
        // the view ends up showing.
        this.view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onResourceReady(@NonNull Object res) {
        setResource((Z) res);
        // Only an Animatable result is stored and started; a plain bitmap falls through and clears
        // any earlier animatable.
        if (res instanceof Animatable) {
            Animatable current = (Animatable) res;
            this.animatable = current;
            current.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onStart() {
        Animatable current = this.animatable;
        if (current != null) {
            current.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable current = this.animatable;
        if (current != null) {
            current.stop();
        }
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
        Animatable current = this.animatable;
        if (current != null) {
            current.stop();
        }
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(errorDrawable);
    }

    public abstract void setResource(Z resource);
}
