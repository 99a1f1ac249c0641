package app.dispatch3;

import continuations.Continuation2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both the tryResume result and the resume argument are nullable; implementations must accept
 * null.
 */
public interface SuspendWaiter {
    @Nullable
    Object tryResume(@NotNull Continuation2 continuation2);

    void resume(@Nullable Object obj);
}
