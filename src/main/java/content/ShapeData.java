package content;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import model.CubicCurveData;

/**
 * A shape: where it starts, its cubic segments in order, and whether it closes.
 */
public final class ShapeData {
    public final PointF initialPoint;
    public final List<CubicCurveData> curves;
    public final boolean closed;

    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = new ArrayList<>(curves);
    }
}
