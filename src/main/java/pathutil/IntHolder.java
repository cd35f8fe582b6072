/*
 * Mutable holder for a single public int value.
 */
package pathutil;

public final class IntHolder {
  public int value;
}
