/*
 * Immutable value for copy op params holding one newModified long. Equality compares only that
 * field, and hashCode folds its high and low 32 bits, e.g. 0x100000001 gives 1 XOR 1 = 0.
 */
package app.journal;

import app.callbacks.TaggedDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CopyParams {
    public final long newModified;

    public CopyParams(long newModified) {
        this.newModified = newModified;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof CopyParams)) return false;
        return newModified == ((CopyParams) o).newModified;
    }

    @Override
    public final int hashCode() {
        return (int) (newModified ^ (newModified >>> 32));
    }

    @NotNull
    @Override
    public final String toString() {
        return TaggedDispatcher.appendLongThenString(new StringBuilder("CopyParams(newModified="), newModified, ")");
    }
}
