package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the GPU image library's image view (org.wysaid.view.ImageGLSurfaceView). No GL
 * renderer: it shows the bitmap it is given, keeps the filter rule it is given, and hands back a
 * copy of the bitmap it shows.
 */
public class ImageGLSurfaceView extends View {

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap bitmap;
    private String filterConfig = "";
    private OnSurfaceCreatedCallback surfaceCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Calls back once the view is attached (its surface exists), or at once if it already is. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        if (isAttachedToWindow()) {
            callback.surfaceCreated();
        } else {
            surfaceCallback = callback;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCallback != null) {
            OnSurfaceCreatedCallback callback = surfaceCallback;
            surfaceCallback = null;
            callback.surfaceCreated();
        }
    }

    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
