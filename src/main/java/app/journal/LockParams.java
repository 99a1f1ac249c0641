/*
 * Immutable value for lock op params holding one folderId. Two instances are equal exactly when
 * their folderId matches, and hashCode XORs the high and low 32 bits of folderId into an int.
 */
package app.journal;

import app.callbacks.TaggedDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LockParams {
    public final long folderId;

    public LockParams(long folderId) {
        this.folderId = folderId;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof LockParams)) return false;
        return folderId == ((LockParams) o).folderId;
    }

    @Override
    public final int hashCode() {
        return (int) (folderId ^ (folderId >>> 32));
    }

    @NotNull
    @Override
    public final String toString() {
        return TaggedDispatcher.appendLongThenString(new StringBuilder("LockParams(folderId="), folderId, ")");
    }
}
