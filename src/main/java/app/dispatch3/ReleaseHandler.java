/*
 * Callback that ignores its three arguments and releases one permit on the semaphore given at
 * construction, returning Unit; each further invocation releases one more permit.
 */
package app.dispatch3;

import kotlin.Unit;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

import app.functions.Callback2;

public final class ReleaseHandler implements Callback2 {
    public final SemaphoreAndMutexImpl semaphore;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        semaphore.release();
        return Unit.INSTANCE;
    }

    public ReleaseHandler(SemaphoreAndMutexImpl semaphoreAndMutexImpl) {
        super();
        this.semaphore = semaphoreAndMutexImpl;
    }
}
