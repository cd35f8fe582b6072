/*
 * Adds a separate anti-aliased stroke paint whose width is copied from the parameters once here,
 * so later changes to strokeWidth do not reach it.
 */
package app.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorParams;

public final class StrokeConfig extends PaintConfig {
    @NonNull
    public final Paint strokePaint = new Paint();

    public StrokeConfig(@NonNull Paint paint, @NonNull IndicatorParams config) {
        super(paint, config);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(config.strokeWidth);
    }
}
