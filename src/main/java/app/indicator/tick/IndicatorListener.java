package app.indicator.tick;

/**
 * Marker interface with no members for what listens to an IndicatorSeekBar's indicator.
 */
public interface IndicatorListener {
}
