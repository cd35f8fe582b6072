package app.apk;

/**
 * Marker interface with no methods for the places native libraries are looked up in.
 */
public interface LibrarySource {}
