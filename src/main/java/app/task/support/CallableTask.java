/*
 * Runs one callable for a completion-source task while honouring a cancellation token. Before the
 * work it initializes the VideoController resource once, tracked by that controller's initialized
 * flag, and then calls the callable. Cancellation is checked before initialization, before the
 * call, after the call and after a failure. Whenever cancellation is requested, the token source
 * is cancelled and the completion source is left alone; otherwise the completion source receives
 * either the result or the exception.
 */
package app.task.support;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallableTask implements Runnable {
    public final VideoController resource;
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationTokenSource;
    public final Callable callable;
    public final TaskCompletionSource taskCompletionSource;

    public CallableTask(VideoController videoController, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, Callable callable, TaskCompletionSource taskCompletionSource) {
        this.resource = videoController;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.callable = callable;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Callable callable = this.callable;
        TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
        VideoController videoController = this.resource;
        CancellationToken cancellationToken = this.cancellationToken;
        if (cancellationToken.isCancellationRequested()) {
            this.cancellationTokenSource.cancel();
            return;
        }
        AtomicBoolean atomicBoolean = videoController.initialized;
        try {
            Object result;
            try {
                // Initialize the resource once before the first task runs
                if (!atomicBoolean.get()) {
                    videoController.initialize();
                    // The flag is set only after initialize returns, so a throwing initialize
                    // leaves it false and the next task tries again.
                    atomicBoolean.set(true);
                }
                if (cancellationToken.isCancellationRequested()) {
                    this.cancellationTokenSource.cancel();
                    return;
                }
                result = callable.call();
            } catch (RuntimeException e) {
                // Runtime failures from initialize or call are wrapped with error code 13 and then
                // reach the outer catch, where they become the task's exception. Checked
                // exceptions from call skip the wrapping.
                throw new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e);
            }
            if (cancellationToken.isCancellationRequested()) {
                this.cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setResult(result);
            }
        } catch (Exception e2) {
            if (cancellationToken.isCancellationRequested()) {
                this.cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setException(e2);
            }
        }
    }
}
