/*
 * Draws a Drawable at its intrinsic size through the sticker's transform matrix; alpha is read
 * from and written to the Drawable itself.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Sticker implementation that shows a Drawable in the StickerView.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;
    /**
     * The bounds are computed once in the constructor, so a drawable assigned later is still drawn
     * at the first one's size.
     */
    public final Rect drawableBounds;

    public DrawableSticker(@NonNull Drawable drawable) {
        this.drawable = drawable;
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // Only clears the reference; afterwards the other methods dereference null, so release
        // must be the last call.
        if (drawable != null) {
            drawable = null;
        }
    }

    @Override public void draw(@NonNull Canvas canvas) {
        // Save and restore confine the matrix concat to this drawing, which leaves the canvas
        // unchanged for later stickers.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public @NonNull Sticker withAlpha(final int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }
}
