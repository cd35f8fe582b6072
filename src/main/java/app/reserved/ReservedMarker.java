/*
 * Declares an empty final class with no members.
 */
package app.reserved;

public final class ReservedMarker {}
