package com.belralin.photocolloage.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.belralin.photocolloage.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The edited picture: the GPU view shows it with the current filter rule, the brush view takes
 * strokes over it, and the sticker layer (this view) holds the stickers.
 */
public class PhotoEditorView extends StickerView {
    public final ImageGLSurfaceView glSurfaceView;
    private final BrushDrawingView brushDrawingView;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glSurfaceView = new ImageGLSurfaceView(context);
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        brushDrawingView.setVisibility(GONE);
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        glSurfaceView.setImageBitmap(bitmap);
    }

    /** The picture as it is shown. */
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setDrawingMode(boolean drawingMode) {
        brushDrawingView.setBrushDrawingMode(drawingMode);
    }
}
