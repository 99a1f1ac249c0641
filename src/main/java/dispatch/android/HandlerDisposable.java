/*
 * Disposable handle for a task posted to a HandlerHolder's handler.
 */
package dispatch.android;

import core.DebugAdFragment;

public final class HandlerDisposable implements DebugAdFragment {
    public final HandlerHolder dispatcher;
    public final Runnable task;

    public HandlerDisposable(HandlerHolder handlerHolder, Runnable runnable) {
        this.dispatcher = handlerHolder;
        this.task = runnable;
    }

    /**
     * dispose() removes every pending post of this exact runnable from the handler; once the task
     * has run, it has no effect.
     */
    @Override
    public final void dispose() {
        this.dispatcher.handler.removeCallbacks(this.task);
    }
}
