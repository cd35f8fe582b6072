/*
 * Base for image-load targets that report a fixed original-size request and keep the current
 * request in a plain field. Load failure, clearing and lifecycle callbacks are final no-ops, so
 * subclasses cannot react to them.
 */
package app.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.util.Util;

public abstract class BaseTarget<T> implements Target<T> {
    public final int height;
    public final int width;
    public Request request;

    public BaseTarget() {
        // Integer.MIN_VALUE stands for the original size
        int size = Integer.MIN_VALUE;
        // Glide treats Integer.MIN_VALUE as its original-size marker, so with this constant the
        // check passes and the exception is not thrown.
        if (!Util.isValidDimensions(size, size)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL," +
                    " but given width: -2147483648 and height: -2147483648");
        }
        this.width = size;
        this.height = size;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // Answers synchronously with the fixed sizes, so no callback is kept and removeCallback
        // has nothing to undo.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {}

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void setRequest(Request req) {
        this.request = req;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {}

    @Override
    public final void onDestroy() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {}
}
