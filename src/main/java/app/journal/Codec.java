package app.journal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Codec<P> {
    /**
     * The params as JSON text. A codec implements this or {@link #serialize}, which is the same
     * operation under the other name its callers use; each defaults to the other.
     */
    @NotNull
    default String encode(@NotNull P params) {
        return serialize(params);
    }

    /** Same as {@link #encode}. */
    @NotNull
    default String serialize(@NotNull P params) {
        return encode(params);
    }

    /**
     * Accepts null input and may return null; callers must handle both.
     */
    @Nullable
    P decode(@Nullable String json);
}
