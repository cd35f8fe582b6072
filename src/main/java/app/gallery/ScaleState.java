/*
 * Mutable pan offset, mode and zoom, stamped with its creation time; zoom starts at 10.
 */
package app.gallery;

public final class ScaleState {
    public float offsetX;
    public float offsetY;
    public int mode;

    public long createdAt = System.currentTimeMillis();
    public float zoom = 10.0f;
}
