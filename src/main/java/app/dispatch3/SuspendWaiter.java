/*
 * Contract for a waiter resumed in two calls: tryResume takes a continuation and returns a
 * nullable result, and resume takes a nullable value.
 */
package app.dispatch3;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendWaiter {
    @Nullable
    Object tryResume(@NotNull Continuation continuation2);

    void resume(@Nullable Object obj);
}
