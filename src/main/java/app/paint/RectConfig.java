/*
 * Wraps a paint and indicator parameters in the shared base holder, adding no members of its own.
 */
package app.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorParams;

public final class RectConfig extends PaintConfig {
    public RectConfig(@NonNull Paint paint, @NonNull IndicatorParams config) {
        super(paint, config);
    }
}
