/*
 * A mutable start/end pair that enforces no ordering between the two. Its text form is built as
 * "MutableRange(start=S, end=" followed by end and ')'.
 */
package app.buffers;

import app.callbacks.TextFormatter;

import org.jetbrains.annotations.NotNull;

public final class MutableRange {
    public int end;
    public int start;

    @Override
    @NotNull
    public final String toString() {
        return TextFormatter.appendIntAndChar(
                new StringBuilder("MutableRange(start=").append(this.start).append(", end="),
                this.end,
                ')'
        );
    }
}
