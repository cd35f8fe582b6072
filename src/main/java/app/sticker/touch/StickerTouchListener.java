/*
 * Callbacks for the down, move and up phases of a touch on a StickerView, each given the view and
 * the raw MotionEvent.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import com.belralin.photocolloage.sticker.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView stickerView, MotionEvent motionEvent);

    void onTouchMove(StickerView stickerView, MotionEvent motionEvent);

    void onTouchUp(StickerView stickerView, MotionEvent motionEvent);
}
