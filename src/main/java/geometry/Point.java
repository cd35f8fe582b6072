package geometry;

/**
 * A point with float coordinates.
 */
public final class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
