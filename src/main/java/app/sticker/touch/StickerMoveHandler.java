/*
 * Touch listener that scales and rotates the selected sticker of a StickerView around its midPoint
 * as the finger moves. Each move rebuilds the move matrix from the down matrix. Touch down and
 * touch up do nothing.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import app.editor.overlay.TextSticker;
import app.overlay.PlaceholderSticker;

import com.belralin.photocolloage.sticker.StickerView;

public final class StickerMoveHandler
        implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        // With no view or no selected sticker there is nothing to transform.
        if (stickerView == null || stickerView.currentSticker == null) {
            return;
        }
        boolean isPlaceholder = stickerView.currentSticker instanceof PlaceholderSticker;
        float newDistance;
        // Other stickers scale by the finger's current distance from midPoint divided by
        // oldDistance, so going from 100 to 150 gives a scale of 1.5.
        if (!(stickerView.currentSticker instanceof TextSticker)) {
            // Distance from the mid point to the touch position
            double dx = stickerView.midPoint.x - event.getX();
            double dy = stickerView.midPoint.y - event.getY();
            newDistance = (float) Math.sqrt(dy * dy + dx * dx);
        } else {
            // Text stickers reuse oldDistance, so the scale ratio is exactly 1 and only rotation
            // applies.
            newDistance = stickerView.oldDistance;
        }
        float newRotation = StickerView.calculateRotation(
                stickerView.midPoint.x,
                stickerView.midPoint.y,
                event.getX(),
                event.getY());


        // Starting each move from downMatrix stops scale and rotation from adding up across move
        // events.
        stickerView.moveMatrix.set(stickerView.downMatrix);

        stickerView.moveMatrix.postScale(newDistance / stickerView.oldDistance,
                newDistance / stickerView.oldDistance,
                stickerView.midPoint.x, stickerView.midPoint.y);

        // Placeholder stickers can scale but are never rotated.
        if (!isPlaceholder) {
            stickerView.moveMatrix.postRotate(
                    newRotation - stickerView.oldRotation,
                    stickerView.midPoint.x, stickerView.midPoint.y);
        }
        stickerView.currentSticker.setMatrix(stickerView.moveMatrix);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
    }
}
