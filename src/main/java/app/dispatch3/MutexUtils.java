/*
 * Shared mutex helpers: createMutex returns a new kotlinx Mutex that starts unlocked, and NO_OWNER
 * is a named marker object.
 */
package app.dispatch3;

import concurrency.MediationParser;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import org.jetbrains.annotations.NotNull;

public final class MutexUtils {
    public static Mutex createMutex() {
        return MutexKt.Mutex(false);
    }
    @NotNull
    public static final MediationParser NO_OWNER = new MediationParser("NO_OWNER");
}
