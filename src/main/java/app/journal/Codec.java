package app.journal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Codec<P> {
    @NotNull
    String encode(@NotNull P params);

    /**
     * Accepts null input and may return null; callers must handle both.
     */
    @Nullable
    P decode(@Nullable String json);
}
