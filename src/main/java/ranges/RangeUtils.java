/*
 * Builds a closed IntRange for a half-open start-to-end interval.
 */
package ranges;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public class RangeUtils extends RangeBase {
    @NotNull
    public static final IntRange exclusiveRange(int start, int endExclusive)
    {
        // An end ≤ Integer.MIN_VALUE returns the empty range, because endExclusive - 1 would
        // overflow; for example, (0, 5) gives 0..4.
        return endExclusive <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(start, endExclusive - 1);
    }
}
