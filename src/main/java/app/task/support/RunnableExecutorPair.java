/*
 * Immutable holder that pairs a runnable with an executor in two final fields, set once.
 */
package app.task.support;

import java.util.concurrent.Executor;

public final class RunnableExecutorPair {

    public final Executor executor;

    public final Runnable runnable;

    public RunnableExecutorPair(Runnable runnable, Executor executor) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
