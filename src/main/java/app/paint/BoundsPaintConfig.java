/*
 * Subclass of the bounds holder that adds nothing, so it shares the same paint, parameters and
 * rectangle.
 */
package app.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorParams;

public final class BoundsPaintConfig extends BoundsConfig {
    public BoundsPaintConfig(@NonNull Paint paint, @NonNull IndicatorParams config) {
        super(paint, config);
    }
}
