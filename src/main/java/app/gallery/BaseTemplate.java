/*
 * Abstract base with no members of its own; subclasses must fulfil Refreshable.
 */
package app.gallery;

public abstract class BaseTemplate implements Refreshable {
}
