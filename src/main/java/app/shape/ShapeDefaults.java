package app.shape;

import android.graphics.Matrix;

public final class ShapeDefaults {
    /**
     * Always 0. It is assigned in the static block that also reads ShapeUtils.MATRIX.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the field makes sure ShapeUtils is initialised.
        Matrix matrix = ShapeUtils.MATRIX;
    }
}
