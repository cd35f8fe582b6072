/*
 * Runnable that, when run, adds the given sticker to the editor view with the fixed action value
 * 1; posting it defers the addition until something runs it.
 */
package app.overlay;

import com.belralin.photocolloage.editor.PhotoEditorView;
import com.belralin.photocolloage.sticker.StickerView;

public final class StickerRedrawTask implements Runnable {
    public final int action;
    public final StickerView stickerView;
    public final Sticker sticker;

    @Override
    public void run() {
        stickerView.addStickerImmediately(this.sticker, this.action);
    }

    public StickerRedrawTask(final PhotoEditorView stickerView, final Sticker sticker) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.action = 1;
    }
}
