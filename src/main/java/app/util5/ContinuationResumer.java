package app.util5;

import app.dispatch4.DispatchLambda;

import coroutine.Unit;

public final class ContinuationResumer implements functions.BiFunction {
    public final kotlinx.coroutines.k_2 continuation;

    public ContinuationResumer(kotlinx.coroutines.k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument, a Boolean, is used. The second is ignored, and Unit is always
        // returned.
        Boolean result = (Boolean) obj;
        kotlinx.coroutines.k_2 continuation = this.continuation;
        if (continuation.c()) {
            continuation.p(result, new DispatchLambda(25));
        }
        return Unit.INSTANCE;
    }
}
