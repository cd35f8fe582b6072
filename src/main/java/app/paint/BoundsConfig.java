/*
 * Extends the paint-and-parameters holder with a rectangle whose reference is fixed but whose
 * coordinates callers change in place.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import indicator.IndicatorParams;

public class BoundsConfig extends PaintConfig {
    @NonNull
    public final RectF bounds = new RectF();

    public BoundsConfig(@NonNull Paint paint, @NonNull IndicatorParams config) {
        super(paint, config);
    }
}
