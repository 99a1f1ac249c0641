/*
 * Immutable start and end pair in milliseconds with value equality; EMPTY is the 0 to 0 range.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ranges.MathUtils;

public final class TrimRange {
    @NotNull
    public static final TrimRange EMPTY = new TrimRange(0, 0);
    public final long startMs;
    public final long endMs;

    public TrimRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /**
     * Clamps the difference at zero, so a reversed range has no negative length. For example,
     * start 5000 and end 3000 give 0, while start 1000 and end 4000 give 3000.
     */
    public final long durationMs() {
        return MathUtils.coerceAtLeast(this.endMs - this.startMs, 0L);
    }

    @Override
    public final int hashCode() {
        // Folds each long into an int by XOR with its upper 32 bits and weights start by 31. Equal
        // ranges therefore hash equally, as equals requires.
        return (int) (this.endMs ^ (this.endMs >>> 32)) + (((int) (this.startMs ^ (this.startMs >>> 32))) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrimRange(startMs=");
        sb.append(this.startMs);
        sb.append(", endMs=");
        return sb.append(this.endMs).append(")").toString();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimRange)) {
            return false;
        }
        TrimRange trimRange = (TrimRange) obj;
        if (this.startMs != trimRange.startMs) {
            return false;
        }
        return this.endMs == trimRange.endMs;
    }
}
