/*
 * Runs one callable on behalf of the RecognitionTask held in stateHolder and reports the result or
 * error to resultHandler. Before the call it initializes the shared helper, but only if the helper
 * is not already initialized. The task is checked for cancellation before initialization, before
 * the call, after the call and on failure. A canceled task at any of these points runs
 * cancelAction instead of any completion or failure.
 */
package app.tasks3;

import app.misc.DelegatingHolder;
import app.taskcore.CancelHandle;
import app.taskcore.CompletionCallback;
import app.taskcore.RecognitionTask;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallableRunnable implements Runnable {
    public final BindingProvider helper;
    public final DelegatingHolder stateHolder;
    public final CancelHandle cancelAction;
    public final Callable callable;
    public final CompletionCallback resultHandler;

    public CallableRunnable(BindingProvider helper, DelegatingHolder stateHolder, CancelHandle cancelAction, Callable callable, CompletionCallback resultHandler) {
        this.helper = helper;
        this.stateHolder = stateHolder;
        this.cancelAction = cancelAction;
        this.callable = callable;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void run() {
        BindingProvider helper = this.helper;
        DelegatingHolder stateHolder = this.stateHolder;
        RecognitionTask task = (RecognitionTask) stateHolder.delegate;
        CancelHandle cancelCallback = this.cancelAction;
        if (task.isCanceled()) {
            cancelCallback.cancel();
            return;
        }
        // The flag lives on the helper, so runnables that share a helper all see it. It is set
        // only after initialize returns, so an initialize that throws is tried again on the next
        // run.
        AtomicBoolean initialized = helper.initialized;
        try {
            Object result;
            try {
                if (!initialized.get()) {
                    helper.initialize();
                    initialized.set(true);
                }

                if (task.isCanceled()) {
                    cancelCallback.cancel();
                    return;
                }

                result = this.callable.call();
            } catch (RuntimeException e) {
                throw new MlKitException("Internal error has occurred when executing ML Kit tasks", MlKitException.INTERNAL, e);
            }

            if (task.isCanceled()) {
                cancelCallback.cancel();
                return;
            }

            CompletionCallback handler = this.resultHandler;
            // complete is inside the outer try, so an exception it throws is also routed to cancel
            // or fail.
            handler.complete(result);
        } catch (Exception error) {
            if (task.isCanceled()) {
                cancelCallback.cancel();
            } else {
                this.resultHandler.fail(error);
            }
        }
    }
}
