package app.overlay;

import android.graphics.Canvas;

/**
 * Sticker without content: its size is 0 and drawing or alpha access fail.
 */
public final class PlaceholderSticker extends Sticker {
    /**
     * With width and height 0, every corner is the origin, so containsPoint never reports a hit.
     */
    @Override public int getHeight() {
        return 0;
    }

    @Override public int getWidth() {
        return 0;
    }

    @Override public void release() {
    }

    @Override public void draw(final Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // throw null raises a NullPointerException, so this sticker must not be drawn.
        throw null;
    }

    @Override public int getAlpha() {
        throw null;
    }

    @Override public Sticker withAlpha(int alpha) {
        throw null;
    }
}
