// Stand-in for the CropIwa library's image animation listener (not served by the registry): each
// frame of a matrix animation is applied to the crop view's picture.
package com.steelkiwi.cropiwa;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public class do__2$do implements ValueAnimator.AnimatorUpdateListener {
    public final CropIwaView view;

    public do__2$do(CropIwaView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.imageView.setImageMatrix(new Matrix((Matrix) animation.getAnimatedValue()));
    }
}
