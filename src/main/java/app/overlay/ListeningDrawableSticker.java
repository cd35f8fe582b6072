/*
 * A drawable sticker tagged with an integer type that relays touch down, move and up events from
 * the sticker view to a separately assigned listener.
 */
package app.overlay;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import app.sticker.touch.StickerTouchListener;

import com.belralin.photocolloage.sticker.StickerView;

public final class ListeningDrawableSticker extends DrawableSticker implements StickerTouchListener {
    /**
     * Null until it is assigned from outside; each callback checks it on every event, so events
     * are dropped while it is null and it can be swapped at any time.
     */
    public StickerTouchListener listener;
    public final float touchSlop = 30f;
    public int type = 0;
    public float downX;
    public float downY;

    public ListeningDrawableSticker(final int type, Drawable drawable) {
        super(drawable);
        this.type = type;
    }

    @Override public void onTouchDown(final StickerView stickerView, final MotionEvent event) {
        if (listener != null) {
            listener.onTouchDown(stickerView, event);
        }
    }

    @Override public void onTouchMove(final StickerView stickerView, final MotionEvent event) {
        if (listener != null) {
            listener.onTouchMove(stickerView, event);
        }
    }

    @Override public void onTouchUp(final StickerView stickerView, final MotionEvent event) {
        if (listener != null) {
            listener.onTouchUp(stickerView, event);
        }
    }
}
