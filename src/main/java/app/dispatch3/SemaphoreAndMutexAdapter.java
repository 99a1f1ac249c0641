/*
 * Concrete semaphore-and-mutex type that hands total and already-acquired permit counts to the
 * kotlinx base and also marks itself as a SuspendSource.
 */
package app.dispatch3;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class SemaphoreAndMutexAdapter extends SemaphoreAndMutexImpl implements SuspendSource {
    public SemaphoreAndMutexAdapter(int permits, int acquiredPermits) {
        super(permits, acquiredPermits);
    }
}
