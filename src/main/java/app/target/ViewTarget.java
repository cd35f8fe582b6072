package app.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.Request;

/**
 * A target that shows its loads in a view; its size is the view's size.
 */
public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    public final T view;
    public Request request;

    public ViewTarget(@NonNull T view) {
        this.view = view;
    }

    /**
     * Answers at once with the view's current width and height.
     */
    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        cb.onSizeReady(view.getWidth(), view.getHeight());
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {}

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request req) {
        this.request = req;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}
}
