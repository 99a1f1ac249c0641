/*
 * Immutable value for move op params holding newModified and deletedTS. Equality needs both fields
 * to match.
 */
package app.journal;

import app.callbacks.TaggedDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MoveParams {
    public final long newModified;
    public final long deletedTS;

    public MoveParams(long newModified, long deletedTS) {
        this.newModified = newModified;
        this.deletedTS = deletedTS;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof MoveParams)) return false;
        MoveParams that = (MoveParams) o;
        return newModified == that.newModified && deletedTS == that.deletedTS;
    }

    @Override
    public final int hashCode() {
        int result = (int) (newModified ^ (newModified >>> 32));
        // Each long is folded to 32 bits, then combined as 31 * first + second; e.g. newModified 1
        // and deletedTS 2 give 31 * 1 + 2 = 33.
        result = 31 * result + (int) (deletedTS ^ (deletedTS >>> 32));
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MoveParams(newModified=").append(newModified);
        sb.append(", deletedTS=");
        return TaggedDispatcher.appendLongThenString(sb, deletedTS, ")");
    }
}
