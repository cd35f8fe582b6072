/*
 * Mutable float width and height pair that defaults to 1x1.
 */
package app.animation;

public final class Size {
    public float width;
    public float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    final public String toString() {
        // For example, width 2 and height 3 print as "2.0x3.0".
        return width + "x" + height;
    }

    public Size() {
        this(1,1);
    }
}
