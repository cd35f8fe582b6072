// Stand-in for CropIwaView of the CropIwa library (not served by the registry): a view that shows
// the picture loaded for cropping.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image2.BitmapLoader;

public class CropIwaView extends FrameLayout {
    public final ImageView imageView;

    public CropIwaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Receives the loaded picture for this view.
     */
    public class BitmapLoadListener implements BitmapLoader.Listener {
        @Override
        public void onSuccess(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }

        @Override
        public void onFailure() {
        }
    }
}
