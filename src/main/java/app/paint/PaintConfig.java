/*
 * Base holder binding one caller-supplied paint to one set of indicator parameters; both
 * references are final and are stored directly, not copied.
 */
package app.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorParams;

public class PaintConfig {
    @NonNull
    public final IndicatorParams config;

    @NonNull
    public final Paint paint;

    public PaintConfig(@NonNull Paint paint, @NonNull IndicatorParams config) {
        this.paint = paint;
        this.config = config;
    }
}
