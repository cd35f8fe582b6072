/*
 * Adds a second paint that this object creates itself, set for anti-aliased stroking; the passed
 * paint is left untouched and the stroke width keeps the Paint default.
 */
package app.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorParams;

public final class OutlineConfig extends PaintConfig {
    @NonNull
    public final Paint outlinePaint = new Paint();

    public OutlineConfig(@NonNull Paint paint, @NonNull IndicatorParams config) {
        super(paint, config);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
    }
}
