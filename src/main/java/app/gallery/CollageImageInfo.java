/*
 * Mutable record of one collage image's x/y position and its Uri or file path.
 */
package app.gallery;

import android.net.Uri;

public final class CollageImageInfo {
    public float x;
    public float y;
    public Uri uri;
    public String path;

    public CollageImageInfo() {
    }
}
