package touch;

/**
 * Marker interface with no members for what follows touches on a crop view.
 */
public interface TouchListener {
}
