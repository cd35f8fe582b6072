/*
 * Empty base class with no fields or methods.
 */
package ranges;

public class RangeBase {
}
