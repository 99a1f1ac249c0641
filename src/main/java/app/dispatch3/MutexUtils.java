package app.dispatch3;

import concurrency.MediationParser;

import kotlinx.coroutines.sync.MutexImpl;

import org.jetbrains.annotations.NotNull;

public final class MutexUtils {
    public static MutexImpl createMutex() {
        // Passing false creates the mutex unlocked.
        return new MutexImpl(false);
    }
    /**
     * A shared marker compared by identity, not by its text.
     */
    @NotNull
    public static final MediationParser NO_OWNER = new MediationParser("NO_OWNER");
}
