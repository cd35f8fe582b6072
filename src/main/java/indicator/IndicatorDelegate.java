package indicator;

import androidx.annotation.NonNull;

/**
 * Draws an indicator with the given params and tells the listener when it changes.
 */
public final class IndicatorDelegate {
    public final IndicatorParams params;
    public final Indicators.Listener listener;

    public IndicatorDelegate(@NonNull IndicatorParams params, @NonNull Indicators.Listener listener) {
        this.params = params;
        this.listener = listener;
    }
}
