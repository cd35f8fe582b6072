/*
 * Moves and scales a ScaleImage linearly from a fixed start matrix. Each frame copies startMatrix
 * into a reused work matrix, adds every delta times the animated fraction to the translate and
 * scale entries, and sets the result on the image.
 */
package app.util;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.belralin.photocolloage.utils.ScaleImage;

public final class MatrixTranslateScaleAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final Matrix startMatrix;
    public final Matrix workMatrix;
    public final float[] valuesBuffer;
    public final ScaleImage image;
    public final float deltaTransX;
    public final float deltaTransY;
    public final float deltaScaleX;
    public final float deltaScaleY;

    public MatrixTranslateScaleAnimator(ScaleImage image, Matrix startMatrix, float deltaTransX, float deltaTransY, float deltaScaleX, float deltaScaleY) {
        this.image = image;
        this.startMatrix = startMatrix;
        this.deltaTransX = deltaTransX;
        this.deltaTransY = deltaTransY;
        this.deltaScaleX = deltaScaleX;
        this.deltaScaleY = deltaScaleY;
        this.valuesBuffer = new float[9];
        this.workMatrix = new Matrix(image.getImageMatrix());
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();

        Matrix matrix = this.workMatrix;
        // Restarting from startMatrix keeps the deltas from piling up: with deltaTransX 100,
        // fraction 0.5 adds 50 and fraction 1 adds 100.
        matrix.set(this.startMatrix);

        float[] values = this.valuesBuffer;
        matrix.getValues(values);
        values[Matrix.MTRANS_X] += this.deltaTransX * fraction;
        values[Matrix.MTRANS_Y] += this.deltaTransY * fraction;
        // Scale deltas are added to the raw entries, and translation is not adjusted for the
        // change in scale.
        values[Matrix.MSCALE_X] += this.deltaScaleX * fraction;
        values[Matrix.MSCALE_Y] += this.deltaScaleY * fraction;
        matrix.setValues(values);

        this.image.setImageMatrix(matrix);
    }
}
