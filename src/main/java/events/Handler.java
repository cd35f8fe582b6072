package events;

/**
 * Marker interface with no members for what handles a crop view's events.
 */
public interface Handler {
}
