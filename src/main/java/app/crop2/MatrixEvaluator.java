/*
 * Animates between two matrices by interpolating only X/Y translation and the X scale, then
 * rebuilding a uniform scale-then-translate matrix. Values are pulled from the start and end
 * matrices only when a different pair arrives, compared by identity. Every call returns the same
 * resultMatrix instance, so a caller that keeps a frame must copy it.
 */
package app.crop2;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {

    public float startTranslateY;
    public float endTranslateY;
    public float startScale, endScale;
    public float startTranslateX, endTranslateX;

    public final FloatEvaluator floatEvaluator = new FloatEvaluator();

    public Matrix startMatrix, endMatrix;
    public final Matrix resultMatrix = new Matrix();

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        Matrix startM = (Matrix) start;
        Matrix endM = (Matrix) end;

        // The cache is keyed on object identity. If a matrix is changed in place, its new values
        // are not picked up.
        if (startMatrix != startM || endMatrix != endM) {
            // Extract start values
            float[] temp = new float[9];
            startM.getValues(temp);
            startTranslateX = temp[Matrix.MTRANS_X];

            startM.getValues(temp);
            startTranslateY = temp[Matrix.MTRANS_Y];

            startM.getValues(temp);
            // MSCALE_X alone stands for the scale, so Y scale, skew and rotation are dropped from
            // the result.
            startScale = temp[Matrix.MSCALE_X];

            // Extract end values
            endM.getValues(temp);
            endTranslateX = temp[Matrix.MTRANS_X];

            endM.getValues(temp);
            endTranslateY = temp[Matrix.MTRANS_Y];

            endM.getValues(temp);
            endScale = temp[Matrix.MSCALE_X];

            startMatrix = startM;
            endMatrix = endM;
        }

        // Interpolate
        float tx = floatEvaluator.evaluate(fraction, startTranslateX, endTranslateX);
        float ty = floatEvaluator.evaluate(fraction, startTranslateY, endTranslateY);
        // Linear blend: at fraction 0.5, scale 1 to 3 gives 2 and translate 0 to 100 gives 50.
        float s = floatEvaluator.evaluate(fraction, startScale, endScale);

        resultMatrix.reset();
        // Scaling first and translating after keeps the translation in unscaled units.
        resultMatrix.postScale(s, s);
        resultMatrix.postTranslate(tx, ty);

        return resultMatrix;
    }
}
