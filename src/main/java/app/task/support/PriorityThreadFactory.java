/*
 * ThreadFactory decorator that wraps each runnable in a WrappedRunnable created with argument 2,
 * then lets the delegate factory create the thread for that wrapper.
 */
package app.task.support;

import app.concurrent.WrappedRunnable;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;

    public PriorityThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        WrappedRunnable wrapped = new WrappedRunnable(runnable, 2);
        return this.delegate.newThread(wrapped);
    }
}
