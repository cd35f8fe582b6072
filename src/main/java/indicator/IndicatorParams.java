package indicator;

/**
 * How a page indicator is drawn.
 */
public final class IndicatorParams {
    /** Stroke width of the indicator's outlines, in pixels. */
    public float strokeWidth;
}
