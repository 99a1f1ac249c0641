/*
 * Forwards runnables to a delegate executor. If the delegate refuses one by throwing a
 * RuntimeException, such as a RejectedExecutionException, the task is settled before the error is
 * rethrown: cancelAction runs if the RecognitionTask in stateHolder is canceled, otherwise
 * errorHandler.fail receives the error.
 */
package app.tasks3;

import app.misc.DelegatingHolder;
import app.taskcore.CancelHandle;
import app.taskcore.CompletionCallback;
import app.taskcore.RecognitionTask;

import java.util.concurrent.Executor;

public final class GuardedExecutor implements Executor {
    public final Executor delegate;
    public final DelegatingHolder stateHolder;
    public final CancelHandle cancelAction;
    public final CompletionCallback errorHandler;

    public GuardedExecutor(Executor delegate, DelegatingHolder stateHolder, CancelHandle cancelAction, CompletionCallback errorHandler) {
        this.delegate = delegate;
        this.stateHolder = stateHolder;
        this.cancelAction = cancelAction;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RuntimeException err) {
            if (((RecognitionTask) this.stateHolder.delegate).isCanceled()) {
                this.cancelAction.cancel();
            } else {
                this.errorHandler.fail(err);
            }
            // The rethrow lets the caller see the refusal too, even though a callback has already
            // been told.
            throw err;
        }
    }
}
