package app.gl;

/**
 * A GL buffer holding the corners of a quad that fills the view.
 */
public abstract class BaseBuffer {
    /**
     * x, y of each corner in normalised device coordinates, in triangle strip order: bottom left,
     * bottom right, top left, top right.
     */
    public final float[] vertices = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public int bufferId;
}
