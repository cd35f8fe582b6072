package com.belralin.photocolloage.eraser.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.belralin.photocolloage.activities.EraserBgActivity;

import java.util.ArrayList;

/**
 * Shows a copy of the picture it is given and lets a finger erase it (MODE 1) or paint it back from
 * EraserBgActivity.eraseShader (any other MODE). Each stroke is one step that can be undone and redone.
 */
public class EraseView extends AppCompatImageView {
    /** Tells when undo or redo ran. */
    public interface UndoRedoListener {
        void onUndo();

        void onRedo();
    }

    /** Tells how many steps can be undone or redone, and whether the button should be enabled. */
    public interface UndoRedoStateListener {
        void onUndoStateChanged(int count, boolean enabled);

        void onRedoStateChanged(int count, boolean enabled);
    }

    /** One stroke with the mode and the width, in picture pixels, it was drawn with. */
    public static final class Stroke extends Path {
        public final int mode;
        public final float width;

        Stroke(int mode, float width) {
            this.mode = mode;
            this.width = width;
        }
    }

    public UndoRedoStateListener undoRedoStateListener;
    public UndoRedoListener undoRedoListener;
    public boolean animating;
    /** The picture before any stroke. */
    public Bitmap cachedBitmap;
    public final ArrayList<Stroke> paths = new ArrayList<>();
    /** For each step, the number of touch points its stroke holds. */
    public final ArrayList<Integer> stepCounts = new ArrayList<>();
    /** The last step drawn; -1 when none is. */
    public int currentIndex = -1;

    private Bitmap picture;
    private Canvas canvas;
    private boolean eraseEnabled;
    private int mode = EraserBgActivity.eraseMode;
    private int offset;
    private final float brushSize;
    private Stroke stroke;
    private int points;

    public EraseView(Context context) {
        super(context);
        brushSize = 20 * context.getResources().getDisplayMetrics().density;
    }

    /** Shows a copy of bitmap, which is only drawn from; the first one given is kept as cachedBitmap. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        picture = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (cachedBitmap == null) cachedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        canvas = new Canvas(picture);
        super.setImageBitmap(picture);
    }

    public void setEraseEnabled(boolean enabled) {
        eraseEnabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    /** How far above the finger, in pixels, the brush draws. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Draws the steps 0..currentIndex over the picture shown. */
    public void refresh() {
        for (int i = 0; i <= currentIndex && i < paths.size(); i++) draw(paths.get(i));
        invalidate();
    }

    /** One step back: the picture before any stroke, with the steps before the last one redrawn. */
    public void undo() {
        animating = false;
        if (currentIndex < 0) return;
        setImageBitmap(cachedBitmap);
        currentIndex--;
        refresh();
        if (undoRedoStateListener != null) {
            undoRedoStateListener.onUndoStateChanged(currentIndex + 1, currentIndex >= 0);
            undoRedoStateListener.onRedoStateChanged(stepCounts.size() - (currentIndex + 1), true);
        }
        if (undoRedoListener != null) undoRedoListener.onUndo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!eraseEnabled || picture == null) return false;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop() - offset};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Stroke(mode, inverse.mapRadius(brushSize));
                stroke.moveTo(point[0], point[1]);
                stroke.lineTo(point[0], point[1]);
                points = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke == null) return false;
                stroke.lineTo(point[0], point[1]);
                points++;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stroke == null) return false;
                draw(stroke);
                addStep();
                invalidate();
                return true;
            default:
                return true;
        }
        draw(stroke);
        invalidate();
        return true;
    }

    /** Keeps the finished stroke as the newest step; steps undone before it are dropped. */
    private void addStep() {
        while (paths.size() > currentIndex + 1) {
            paths.remove(paths.size() - 1);
            stepCounts.remove(stepCounts.size() - 1);
        }
        paths.add(stroke);
        stepCounts.add(points);
        stroke = null;
        currentIndex = paths.size() - 1;
        if (undoRedoStateListener != null) {
            undoRedoStateListener.onUndoStateChanged(currentIndex + 1, true);
            undoRedoStateListener.onRedoStateChanged(0, false);
        }
    }

    private void draw(Stroke step) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(step.width);
        if (step.mode == EraserBgActivity.eraseMode) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            // SRC puts the original pixels back as they were, alpha included.
            paint.setShader(EraserBgActivity.eraseShader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        canvas.drawPath(step, paint);
    }
}
