/*
 * Pairs a Path with a width and height. When both given sizes are zero or less, it moves the path
 * so its bounds start at the origin and uses the bounds' rounded-up size instead.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathBounds {
    public final Path path;
    public final float width;
    public final float height;

    public PathBounds(Path path, float width, float height) {
        this.path = path;
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        float w = (float) Math.ceil(rectF.width());
        float h = (float) Math.ceil(rectF.height());
        if (width <= 0 && height <= 0){
            // The path passed in is changed in place. Bounds of left 2.5, top 3.2, size 10.1 by
            // 4.0 shift by -2 and -3 and give width 11 and height 4.
            path.offset( -1f * (float) Math.floor(rectF.left),-1f * (float) Math.floor(rectF.top));
            width = w;
            height = h;
        }
        this.width = width;
        this.height = height;
    }


}
