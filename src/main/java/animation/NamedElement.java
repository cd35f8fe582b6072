package animation;

/**
 * An element of an animation that a key path can name.
 */
public interface NamedElement {
    String getName();
}
