/*
 * Declares Named, an empty marker interface with no members for implementers.
 */
package app.reflect;

public interface Named {
}
