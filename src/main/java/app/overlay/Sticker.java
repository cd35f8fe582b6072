/*
 * Base for items drawn on a canvas: subclasses supply size, drawing and alpha, while this class
 * keeps a matrix from local coordinates (0,0)-(width,height) to view coordinates, plus flip flags.
 * Hit testing fills the local corners, maps them and the touch point, undoes the rotation so the
 * box becomes axis-aligned, then checks containment. Every call reuses the fixed scratch arrays,
 * so calls on one sticker must not overlap.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Sticker {
    public final float[] tmpPoints = new float[8];
    public boolean flipH;
    public boolean flipV;
    public boolean visible = true;
    public final float[] mappedPoints = new float[8];
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final RectF bounds = new RectF();
    public final float[] touchPoint = new float[2];
    public final float[] mappedCorners = new float[8];

    /**
     * @return The sticker's width
     */
    public abstract int getWidth();

    /**
     * @return The sticker's height
     */
    public abstract int getHeight();

    /**
     * Resource reclamation.
     */
    public void release() {
    }

    public abstract void draw(Canvas canvas);

    public abstract int getAlpha();
    public abstract Sticker withAlpha(int alpha);

    /**
     * @param matrix the matrix to apply
     */
    public final void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public final void fillCorners(float[] points) {
        // Writes four (x, y) corners into points[0..7]; flipH swaps left and right and flipV swaps
        // top and bottom, so a 100 by 50 sticker with only flipH gives 100,0, 0,0, 100,50, 0,50.
        // Each case yields the same four corners in a different order.
        if (flipH == false && flipV == false) {
            points[0] = 0; // 左上角的x, 开始的左上角顶点位于0,0
            points[1] = 0;
            points[2] = getWidth(); // 右上角的x
            points[3] = 0;
            points[4] = 0; // 左下角的x
            points[5] = getHeight();;
            points[6] = getWidth();;// 右下角的x
            points[7] = getHeight();;

        } else if (flipH && flipV == false) {
            points[0] = getWidth(); // 右上角的x
            points[1] = 0;
            points[2] = 0; // 左上角的x, 开始的左上角顶点位于0,0
            points[3] = 0;
            points[4] = getWidth();;// 右下角的x
            points[5] = getHeight();;
            points[6] = 0; // 左下角的x
            points[7] = getHeight();;

        } else if (flipH == false && flipV) {
            points[0] = 0; // 左下角的x, 开始的左下角顶点位于0,H
            points[1] = getHeight();
            points[2] = getWidth();// 右下角的x
            points[3] = getHeight();;
            points[4] = 0; // 左上角的x
            points[5] = 0;
            points[6] = getWidth(); // 右上角的x
            points[7] = 0;

        } else if (flipH && flipV) {
            points[0] = getWidth();// 右下角的x
            points[1] = getHeight();;
            points[2] = 0; // 左下角的x, 开始的左下角顶点位于0,H
            points[3] = getHeight();;
            points[4] = getWidth();; // 右上角的x
            points[5] = 0;
            points[6] = 0; // 左上角的x
            points[7] = 0;

        }
    }

    /**
     * @return the current rotation angle of the drawable sticker in degrees
     */
    public final float getRotation() {
        matrix.getValues(matrixValues);
        // For a rotation t with positive scale, MSCALE_X is proportional to cos t and MSKEW_X to
        // -sin t, so negating atan2 yields t; at 90 degrees, atan2(-1, 0) is -90 and the result is
        // 90.
        return (float) Math.toDegrees(-Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }

    /**
     * Indicates whether this sticker contain the given point.
     *
     * @param point the given point
     * @return contain the given point
     */
    public final boolean containsPoint(final float[] point) {
        final Matrix unRotateMatrix = new Matrix();
        // Undoing the rotation about the origin for both the corners and the touch point keeps
        // their relative position while making the sticker's edges axis-aligned.
        unRotateMatrix.setRotate(-getRotation()); // rotation是自身matrix的旋转角度
        fillCorners(tmpPoints);
        matrix.mapPoints(mappedPoints, tmpPoints);
        unRotateMatrix.mapPoints(mappedCorners, mappedPoints);
        unRotateMatrix.mapPoints(touchPoint, point);

        bounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < mappedCorners.length; i += 2) {
            // Rounding to one decimal absorbs float error from the rotation round trip: 23.456
            // becomes round(234.56) = 235, then 23.5.
            final float x = Math.round(mappedCorners[i - 1] * 10f) / 10f;
            final float y = Math.round(mappedCorners[i] * 10f) / 10f;
            bounds.left = x < bounds.left ? x : bounds.left;
            bounds.top = y < bounds.top ? y : bounds.top;
            bounds.right = x > bounds.right ? x : bounds.right;
            bounds.bottom = y > bounds.bottom ? y : bounds.bottom;
        }

        bounds.sort();
        // RectF.contains excludes the right and bottom edges and returns false for a zero-size
        // box.
        return bounds.contains(touchPoint[0], touchPoint[1]);
    }

    /**
     * 计算Sticker中心点坐标
     * @param outPoint 输出的中心点
     * @param dst 复用的变换坐标数组
     * @param src 复用的原始点的坐标数组
     */
    public final void mapCenter(final PointF outPoint, final float[] dst, final float[] src) {
        final float x = (1.0f * getWidth()) / 2;
        final float y = (1.0f * getHeight()) / 2;
        outPoint.set(x, y);
        src[0] = x;
        src[1] = y;
        matrix.mapPoints(dst, src);
        // Maps the local center (width/2, height/2) to view space through src and dst, which need
        // at least two slots; a 100 by 50 sticker translated by (10, 20) gives (60, 45).
        outPoint.set(dst[0], dst[1]);
    }
}
