/*
 * Abstract base for an object that starts a suspension from a Unit receiver and a continuation,
 * returning a Kotlin suspension marker or null.
 */
package coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CoroutineIntrinsic<T, R> {

    @Nullable
    public abstract CoroutineSingletons startSuspend(Unit receiver, @NotNull Continuation wrapper);
}
