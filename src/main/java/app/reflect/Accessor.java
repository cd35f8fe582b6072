package app.reflect;

/**
 * Marker interface with no members; V is the value type.
 */
public interface Accessor<V> {
}
