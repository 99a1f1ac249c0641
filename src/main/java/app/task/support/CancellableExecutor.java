/*
 * Executor wrapper that ties a rejected submission to a pending task. If the delegate throws a
 * RuntimeException while accepting a runnable, the task source is failed with it, or the token
 * source is cancelled when cancellation was already requested.
 */
package app.task.support;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationTokenSource;
    public final TaskCompletionSource taskCompletionSource;
    public final Executor executor;

    public CancellableExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.executor = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RuntimeException e) {
            if (this.cancellationToken.isCancellationRequested()) {
                this.cancellationTokenSource.cancel();
            } else {
                this.taskCompletionSource.setException(e);
            }
            // Rethrowing after recording the failure lets the submitter see it too, so the error
            // reaches both the task and the caller.
            throw e;
        }
    }
}
