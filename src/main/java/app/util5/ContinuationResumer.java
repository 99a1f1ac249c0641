/*
 * Turns a two-argument callback into the resumption of a suspended coroutine. invoke takes a
 * Boolean as its first argument and ignores the second. It resumes the stored
 * CancellableContinuation with that Boolean, passing a DispatchLambda with code 25 as the
 * cancellation handler.
 */
package app.util5;

import app.dispatch4.DispatchLambda;

import kotlin.Unit;

public final class ContinuationResumer implements functions.BiFunction {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ContinuationResumer(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean result = (Boolean) obj;
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        // Resumption is skipped once the continuation is no longer active, for example after
        // cancellation or an earlier resume, because resuming twice throws.
        if (continuation.isActive()) {
            continuation.resume(result, (kotlin.jvm.functions.Function1) new DispatchLambda(25));
        }
        return Unit.INSTANCE;
    }
}
