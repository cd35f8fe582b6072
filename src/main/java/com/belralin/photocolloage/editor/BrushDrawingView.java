/*
 * Collects finger strokes while drawing mode is on. A touch down starts a Path, moves extend it,
 * and a lift or cancel freezes it with a copy of the current paint and pushes it onto paths and
 * pathHistory. onDraw paints every kept stroke plus the one in progress inside its own layer. undo
 * moves the newest stroke from paths to erasedPaths and tells the listener.
 */
package com.belralin.photocolloage.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import app.editor.overlay.BrushChangeListener;

/** Finger strokes over the picture, drawn while drawing mode is on. */
public class BrushDrawingView extends View {

    /** One stroke and the paint it was drawn with. */
    public static class LinePath {
        public final Path path;
        public final Paint paint;

        public LinePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public final Stack<LinePath> paths = new Stack<>();
    public final Stack<LinePath> erasedPaths = new Stack<>();
    /**
     * Every finished stroke is pushed here as well, and undo never pops it, so it still holds
     * strokes that paths no longer has.
     */
    public final Stack<LinePath> pathHistory = new Stack<>();
    public Canvas canvas;
    public Paint paint;
    public float brushWidth = 25f;
    public boolean isEraserEnabled;
    public int brushMode;
    private int drawMode;
    private boolean drawingMode;
    private Path currentPath;
    private BrushChangeListener listener;

    public BrushDrawingView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushWidth);
        paint.setColor(Color.BLACK);
    }

    public void setBrushViewChangeListener(BrushChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only switches whether touches draw; the view is made visible either way, so turning drawing
     * off keeps the strokes shown.
     */
    public void setBrushDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
        setVisibility(VISIBLE);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        // The brush paints again: the eraser's CLEAR comes off.
        isEraserEnabled = false;
        paint.setXfermode(null);
    }

    /** The width of the next strokes, brush or eraser. */
    public void setBrushEraserSize(float size) {
        brushWidth = size;
        // Changes only the shared paint: kept strokes hold their own Paint copy, so their width
        // stays as it was.
        paint.setStrokeWidth(size);
    }

    /** Takes the last stroke away. */
    public boolean undo() {
        if (paths.empty()) return false;
        erasedPaths.push(paths.pop());
        invalidate();
        if (listener != null) listener.onBrushRemoved();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A layer of its own, so eraser strokes (CLEAR) take away strokes and not the picture below.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (LinePath linePath : paths) canvas.drawPath(linePath.path, linePath.paint);
        if (currentPath != null) canvas.drawPath(currentPath, paint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drawing is off lets the touch go on to the views below.
        if (!drawingMode) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no down before it (currentPath null) is ignored.
                if (currentPath != null) currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // The paint is copied so that later colour, width or xfermode changes do not
                    // alter strokes already drawn.
                    LinePath linePath = new LinePath(currentPath, new Paint(paint));
                    paths.push(linePath);
                    pathHistory.push(linePath);
                    currentPath = null;
                    if (listener != null) listener.onBrushViewAdded(this);
                }
                break;
            default:
                // Other actions, such as a second pointer, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
