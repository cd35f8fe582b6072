package app.shape;

public final class ShapeDefaults {
    /**
     * Always 0. It is assigned in the static block.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
