/*
 * Contract for an image-load destination: it reports its size through a callback, holds its
 * request, receives start, ready, failed and cleared events, and inherits lifecycle callbacks from
 * Glide's LifecycleListener.
 */
package app.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.request.Request;

public interface Target<R> extends LifecycleListener {
    void getSize(@NonNull SizeReadyCallback cb);

    void removeCallback(@NonNull SizeReadyCallback cb);

    Request getRequest();

    void onLoadStarted(Drawable errorDrawable);

    void setRequest(Request req);

    void onResourceReady(@NonNull Object res);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable errorDrawable);
}
