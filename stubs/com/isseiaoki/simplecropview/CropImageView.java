// Stand-in for SimpleCropView's CropImageView (not served by the registry), with the members the
// app calls: it shows a picture with its crop frame (the largest frame of the chosen ratio, centred;
// the whole picture in FREE mode), rotates the picture and hands back the part inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Keeps the crop frame fixed at the centre in its largest size for the ratio. Unlike
 * SimpleCropView, where the user drags and resizes the frame by touch, this stub has no touch
 * handling, so the frame never moves.
 */
public class CropImageView extends ImageView {

    public enum CropMode { FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1, ratioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        cropMode = CropMode.CUSTOM;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** The crop frame in the picture's pixels. */
    public Rect getFrameRect() {
        int w = source.getWidth(), h = source.getHeight();
        if (cropMode == CropMode.FREE) return new Rect(0, 0, w, h);
        int frameW = w, frameH = Math.round(w * ratioY / (float) ratioX);
        if (frameH > h) {
            frameH = h;
            frameW = Math.round(h * ratioX / (float) ratioY);
        }
        int left = (w - frameW) / 2, top = (h - frameH) / 2;
        return new Rect(left, top, left + frameW, top + frameH);
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        Rect frame = getFrameRect();
        return Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF frame = new RectF(getFrameRect());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}
