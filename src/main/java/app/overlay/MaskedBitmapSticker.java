/*
 * Draws a base bitmap and then a mask bitmap through the sticker matrix: the base with XOR
 * compositing against what is already on the canvas, and the mask with normal source-over on top.
 * The sticker owns both bitmaps and recycles them in release; its alpha is fixed.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Sticker implementation that shows a bitmap.
 */
public final class MaskedBitmapSticker extends Sticker {
    public Paint xorPaint;
    public Paint srcOverPaint;
    public Bitmap baseBitmap;
    public Bitmap maskBitmap;

    /**
     * @param baseBitmap The Bitmap to show.
     */
    public MaskedBitmapSticker(Bitmap baseBitmap, Bitmap maskBitmap) {
        this.xorPaint = new Paint();
        this.xorPaint.setDither(true);
        this.xorPaint.setAntiAlias(true);
        this.xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        this.srcOverPaint = new Paint();
        this.srcOverPaint.setDither(true);
        this.srcOverPaint.setAntiAlias(true);
        this.srcOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        this.baseBitmap = baseBitmap;
        this.maskBitmap = maskBitmap;
    }

    @Override public int getHeight() {
        // Height comes from the mask bitmap, while width comes from the base bitmap.
        return maskBitmap.getHeight();
    }

    @Override public int getWidth() {
        return baseBitmap.getWidth();
    }

    @Override public void release() {
        xorPaint = null;
        srcOverPaint = null;
        // After recycling, draw and the size getters fail, so release must be the last call.
        if (baseBitmap != null) {
            baseBitmap.recycle();
        }
        baseBitmap = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        maskBitmap = null;
    }

    @Override public void draw(final Canvas canvas) {
        // Order matters: the mask must be drawn after the XOR pass so it lands over the combined
        // result.
        canvas.drawBitmap(baseBitmap, matrix, xorPaint);
        canvas.drawBitmap(maskBitmap, matrix, srcOverPaint);
    }

    @Override public int getAlpha() {
        return 1;
    }

    @Override public Sticker withAlpha(int alpha) {
        return this;
    }
}
