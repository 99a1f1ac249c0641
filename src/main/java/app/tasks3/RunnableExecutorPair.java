/*
 * Holds a runnable and an executor together as one value. The constructor takes the runnable first
 * and the executor second.
 */
package app.tasks3;

import java.util.concurrent.Executor;

public final class RunnableExecutorPair {
    public final Executor executor;
    public final Runnable runnable;

    public RunnableExecutorPair(Runnable runnable, Executor executor) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
