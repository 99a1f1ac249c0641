/*
 * Steps a counter through the inclusive range first..last, starting one below first so the first
 * next lands on first.
 */
package media.chunk;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements LoveBrush3 {

    public final long first;
    public long current;
    public final long last;
    public LongRangeIterator(long first, long last) {
        this.first = first;
        this.last = last;
        current = first - 1;
    }
    /**
     * Throws NoSuchElementException before the first next and once the range is passed.
     */
    public final void checkInRange() {
        if (current < first || current > last) {
            throw new NoSuchElementException();
        }
    }
    @Override
    public final boolean next() {
        current++;
        return !(current > last);
    }
}
