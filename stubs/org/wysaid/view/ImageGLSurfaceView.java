// Stand-in for the GPU image library's ImageGLSurfaceView (org.wysaid). A GPU renderer is not
// rebuilt here: the view shows the bitmap it is given, fitted inside its bounds, and keeps the filter
// rule and intensity it is given (readable through their getters) without interpreting the rule.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ImageGLSurfaceView extends View {

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    /** The part of the view the picture is drawn in. */
    public static class Viewport {
        public int x, y, width, height;

        public Viewport(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private String filterConfig = "";
    private float filterIntensity = 1f;
    private OnSurfaceCreatedCallback surfaceCallback;

    public ImageGLSurfaceView(Context context) {
        this(context, null);
    }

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

    /** Hands back a copy of the shown bitmap. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config == null ? "" : config;
        invalidate();
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        invalidate();
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    /** The shown bitmap fitted inside the view (its own size while the view has none). */
    public Viewport getRenderViewport() {
        if (bitmap == null) return new Viewport(0, 0, getWidth(), getHeight());
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        if (getWidth() == 0 || getHeight() == 0) return new Viewport(0, 0, bw, bh);
        float scale = Math.min(getWidth() / (float) bw, getHeight() / (float) bh);
        int w = Math.round(bw * scale), h = Math.round(bh * scale);
        return new Viewport((getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
    }

    /** Without an exact height, the view is as tall as the picture fitted to its width. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (bitmap != null && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            int w = getMeasuredWidth();
            setMeasuredDimension(w, resolveSize(w * bitmap.getHeight() / bitmap.getWidth(), heightSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        Viewport v = getRenderViewport();
        canvas.drawBitmap(bitmap, null, new RectF(v.x, v.y, v.x + v.width, v.y + v.height), paint);
    }
}
