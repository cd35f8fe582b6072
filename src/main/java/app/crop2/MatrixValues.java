package app.crop2;

public final class MatrixValues {
    /**
     * Sized for the nine values of an android.graphics.Matrix.
     */
    public final float[] matrixValues = new float[9];
}
