/*
 * Declares an empty interface that gives implementers no methods or state.
 */
package app.database;

public interface Tagged {
}
