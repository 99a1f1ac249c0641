/*
 * A disposable handle that cancels a scheduled Runnable by removing that exact task from the
 * host's handler.
 */
package app.dispatch8;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final CrashLogger host;
    public final Runnable task;

    public HandlerDisposable(CrashLogger host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        host.handler.removeCallbacks(task);
    }
}
