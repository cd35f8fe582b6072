/*
 * Declares a member-less interface; implementing classes gain no methods or state.
 */
package app.database;

public interface EmptyMarker {
}
