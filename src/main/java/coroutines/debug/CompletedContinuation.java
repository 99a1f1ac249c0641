/*
 * Singleton continuation that stands for a coroutine already finished. Reading its context or
 * resuming it throws IllegalStateException, so it can never be resumed again. Only toString
 * returns normally, giving the same message text.
 */
package coroutines.debug;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class CompletedContinuation implements Continuation<Object> {
    @NotNull
    public static final CompletedContinuation instance;

    static {
        CompletedContinuation completed = new CompletedContinuation();
        instance = completed;
    }

    @NotNull
    @Override
    public final kotlin.coroutines.CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final void resumeWith(@NotNull Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @NotNull
    @Override
    public final String toString() {
        return "This continuation is already complete";
    }
}
