/*
 * Acts both as a starter of a suspension and as its own Continuation: startSuspend records the
 * caller's continuation and receiver and reports the call as suspended, and resumeWith later drops
 * the stored continuation and keeps the delivered result. It runs in the empty coroutine context.
 */
package coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SuspendCoroutine<T, R> extends CoroutineIntrinsic<T, R> implements Continuation<R> {

    @NotNull
    public Object result;

    @Nullable
    public Continuation<Object> continuation;

    @Nullable
    public Unit receiver;

    @NotNull
    public Function3<? super CoroutineIntrinsic<?, ?>, Object, ? super Continuation<Object>, ? extends Object> block;

    @Override
    @Nullable
    public final CoroutineSingletons startSuspend(
            Unit receiver,
            @NotNull Continuation wrapper
    ) {
        this.continuation = wrapper;
        this.receiver = receiver;

        // Returning COROUTINE_SUSPENDED tells the Kotlin caller that no value is available yet.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(@NotNull Object result) {
        // The continuation is cleared before the result is stored, so after a resume only the
        // result remains.
        this.continuation = null;
        this.result = result;
    }

}
