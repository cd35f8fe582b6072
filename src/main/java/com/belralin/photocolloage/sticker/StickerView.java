/*
 * Draws the placed stickers over the layout's children and lets a touch pick, drag or work on one
 * of them. A down event on an icon or a visible sticker is intercepted; onTouchEvent then either
 * drags the picked sticker or hands the events to the touched icon's own onTouchDown, onTouchMove
 * and onTouchUp. Icon positions are set only in dispatchDraw from the selected sticker's mapped
 * corners, so icon hits always test against where the icons were last drawn. The touch-down state
 * (downMatrix, midPoint, oldDistance, oldRotation) is shared between the down event and the later
 * move events.
 */
package com.belralin.photocolloage.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import app.overlay.ListeningDrawableSticker;
import app.overlay.Sticker;
import app.overlay.StickerRedrawTask;
import app.sticker.touch.StickerFlipHandler;
import app.sticker.touch.StickerMoveHandler;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.editor.PhotoEditorView;

/**
 * The layer that holds the stickers placed on the picture; currentSticker is the one selected. The
 * selected sticker shows its corner icons: bottom right scales and rotates, top right mirrors.
 */
public class StickerView extends RelativeLayout {
    /** Where a new sticker goes: 1 = the middle of the view. */
    public static int defaultAction = 1;

    /**
     * Gesture state between down and up: DRAG moves currentSticker, ICON forwards events to
     * currentIcon, and NONE ignores moves.
     */
    private static final int NONE = 0, DRAG = 1, ICON = 2;

    public Sticker currentSticker;
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<ListeningDrawableSticker> icons = new ArrayList<>();
    /**
     * On a down event on an icon, midPoint, oldDistance and oldRotation are filled before the
     * icon's onTouchDown runs. They hold the sticker's center and the distance and angle from that
     * center to the finger.
     */
    public final PointF midPoint = new PointF();
    public final PointF centerPoint = new PointF();
    public float oldDistance;
    public float oldRotation;
    /**
     * The sticker's matrix as it was on the down event. Each move starts again from it, so offsets
     * never add up. Example: down at (100,100) and a move to (130,90) gives a shift of (30,-10)
     * from the down pose.
     */
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    /**
     * Scratch arrays reused on every draw and touch; corners and mapped hold four x,y pairs.
     */
    private final float[] corners = new float[8];
    private final float[] mapped = new float[8];
    private final float[] point = new float[2];
    private final float[] tmp = new float[2];
    private ListeningDrawableSticker currentIcon;
    private int mode = NONE;
    private float downX, downY;
    private OnStickerOperationListener listener;

    /** Hears sticker operations. */
    public interface OnStickerOperationListener {
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ListeningDrawableSticker zoom = new ListeningDrawableSticker(3,
                ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale));
        zoom.listener = new StickerMoveHandler();
        ListeningDrawableSticker flip = new ListeningDrawableSticker(1,
                ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip));
        flip.listener = new StickerFlipHandler();
        // Order matters for hit-testing: findIcon returns the first icon containing the point, so
        // the scale icon wins where the two overlap.
        icons.add(zoom);
        icons.add(flip);
    }

    /**
     * Gives the angle in degrees of the line from the first point to the second, in -180..180.
     * Example: (0,0) to (0,10) gives 90.
     */
    public static float calculateRotation(Float x1, Float y1, Float x2, Float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public Sticker getSticker() {
        return currentSticker;
    }

    public OnStickerOperationListener getListener() {
        return listener;
    }

    public void setListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker in the middle, once the view has its size. */
    public void addSticker(Sticker sticker) {
        // Before layout the width and height are 0, which would give a scale of 0, so placement
        // waits for a posted task.
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker, defaultAction);
        } else {
            post(new StickerRedrawTask((PhotoEditorView) this, sticker));
        }
    }

    /** Places the sticker at half the view's size, in the middle (action 1), and selects it. */
    public void addStickerImmediately(Sticker sticker, int action) {
        // Half of the factor that fits the sticker inside the view. Example: a 100x200 sticker in
        // a 1000x800 view gives min(10, 4) / 2 = 2, so it is drawn as 200x400.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2;
        sticker.matrix.reset();
        if (action == 1) {
            // Translating first and then scaling about the view's center keeps a centered sticker
            // centered as it grows.
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        }
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.visible) sticker.draw(canvas);
        }
        // Icons are drawn only while the selection is still in the list, so a sticker removed from
        // the list shows no handles.
        if (currentSticker == null || !stickers.contains(currentSticker)) return;
        currentSticker.fillCorners(corners);
        currentSticker.matrix.mapPoints(mapped, corners);
        for (ListeningDrawableSticker icon : icons) {
            // The flip icon sits on the top right corner, the scale icon on the bottom right one.
            int corner = icon.listener instanceof StickerFlipHandler ? 2 : 6;
            icon.matrix.setTranslate(mapped[corner] - icon.getWidth() / 2f, mapped[corner + 1] - icon.getHeight() / 2f);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only down events that land on something are taken. Touches elsewhere stay with the child
        // views.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && (findIcon(event) != null || findSticker(event) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = findIcon(event);
                if (currentIcon != null) {
                    mode = ICON;
                    currentSticker.mapCenter(midPoint, tmp, point);
                    oldDistance = (float) Math.hypot(midPoint.x - downX, midPoint.y - downY);
                    oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
                    downMatrix.set(currentSticker.matrix);
                    currentIcon.onTouchDown(this, event);
                } else {
                    // A down on empty space clears the selection, and invalidate removes the
                    // icons. Returning false stops the rest of this gesture from coming here.
                    currentSticker = findSticker(event);
                    if (currentSticker == null) {
                        mode = NONE;
                        invalidate();
                        return false;
                    }
                    mode = DRAG;
                    downMatrix.set(currentSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && currentSticker != null) {
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    // The sticker's matrix is replaced on each move, not changed step by step.
                    currentSticker.setMatrix(moveMatrix);
                } else if (mode == ICON) {
                    currentIcon.onTouchMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == ICON) currentIcon.onTouchUp(this, event);
                mode = NONE;
                currentIcon = null;
                break;
            // Other actions, such as extra fingers, are consumed without a redraw.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private ListeningDrawableSticker findIcon(MotionEvent event) {
        // Icons exist only for a selected sticker still in the list, so there is nothing to hit
        // otherwise.
        if (currentSticker == null || !stickers.contains(currentSticker)) return null;
        point[0] = event.getX();
        point[1] = event.getY();
        for (ListeningDrawableSticker icon : icons) {
            if (icon.containsPoint(point)) return icon;
        }
        return null;
    }

    private Sticker findSticker(MotionEvent event) {
        point[0] = event.getX();
        point[1] = event.getY();
        // Walks from last to first because later stickers are drawn on top, so the topmost visible
        // sticker under the finger is picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).visible && stickers.get(i).containsPoint(point)) return stickers.get(i);
        }
        return null;
    }
}
