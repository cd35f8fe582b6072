package app.shape;

import android.graphics.Matrix;

public final class ShapeUtils {
    /**
     * The identity matrix, shared: callers must not change it.
     */
    public static final Matrix MATRIX = new Matrix();
}
