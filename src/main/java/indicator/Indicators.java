package indicator;

public final class Indicators {
    /**
     * Told when the indicator has changed and needs drawing again.
     */
    public interface Listener {
        void onIndicatorUpdated();
    }
}
