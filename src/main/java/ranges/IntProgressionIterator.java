/*
 * Iterator over an int progression from first to last in steps of step. It yields values one at a
 * time and detects the end by reaching last exactly.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator
{
    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int nextValue;

    /**
     * Non-empty when step is positive and first ≤ last, or when step is zero or negative and first
     * ≥ last. An empty progression parks nextValue on last, so nextInt throws straight away.
     */
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;

        if (this.step > 0)
        {
            boolean inRange;
            if (first <= last)
            {
                inRange = true;
            }
            else
            {
                inRange = false;
            }

            this.hasRemaining = inRange;
        }
        else
        {
            this.hasRemaining = first >= last;
        }

        this.nextValue = this.hasRemaining ? first : last;
    }

    @Override
    public boolean hasNext()
    {
        return this.hasRemaining;
    }

    @Override
    public int nextInt()
    {
        int value = this.nextValue;
        // Because the end is found by equality, last must be first plus a whole number of steps;
        // for example, 1, 7, 3 yields 1, 4, 7. A call after the end throws NoSuchElementException.
        if (value == this.last)
        {
            if (!this.hasRemaining)
            {
                throw new NoSuchElementException();
            }

            this.hasRemaining = false;
        }
        else
        {
            this.nextValue += this.step;
        }

        return value;
    }
}
