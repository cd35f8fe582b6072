/*
 * Creates one IndicatorDelegate from the given params and listener at construction and exposes it
 * as a final field.
 */
package app.holder;

import androidx.annotation.NonNull;

import indicator.IndicatorDelegate;
import indicator.Indicators;
import indicator.IndicatorParams;

public final class DelegateHolder {
    public final IndicatorDelegate delegate;

    public DelegateHolder(@NonNull IndicatorParams params, @NonNull Indicators.Listener listener) {
        delegate = new IndicatorDelegate(params, listener);
    }
}
