/*
 * Declares an empty interface with no methods.
 */
package app.apk;

public abstract interface LibraryLocator {}
