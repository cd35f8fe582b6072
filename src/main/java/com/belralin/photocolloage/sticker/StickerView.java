package com.belralin.photocolloage.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.overlay.Sticker;

/** The layer that holds the stickers placed on the picture; currentSticker is the one selected. */
public class StickerView extends RelativeLayout {
    public Sticker currentSticker;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
