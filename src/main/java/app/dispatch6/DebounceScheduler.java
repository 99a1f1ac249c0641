/*
 * Collects runnables in a weakly keyed set and posts a delayed task on the main thread when the
 * set goes from empty to non-empty; the shared instance waits 1000 ms. The posted task is removed
 * again when cancel empties the set or on close, and the methods here synchronize on the
 * scheduler.
 */
package app.dispatch6;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.WeakHashMap;

public final class DebounceScheduler implements Closeable {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final DebounceScheduler instance = new DebounceScheduler(1000);
    public final int delayMillis;
    /**
     * Weak keys let a runnable drop out once nothing else references it.
     */
    public final WeakHashMap pending = new WeakHashMap();
    public final app.callbacks2.DispatchRunnable flushTask = new app.callbacks2.DispatchRunnable(this, 4);

    public DebounceScheduler(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public final void schedule(Runnable runnable) {
        synchronized (this) {
            int size = this.pending.size();
            // The flush is posted only when the first runnable enters an empty set.
            if (this.pending.put(runnable, Boolean.TRUE) == null && size == 0) {
                mainHandler.postDelayed(this.flushTask, this.delayMillis);
            }
        }
    }

    public final void cancel(Runnable runnable) {
        synchronized (this) {
            this.pending.remove(runnable);
            if (this.pending.size() == 0) {
                mainHandler.removeCallbacks(this.flushTask);
            }
        }
    }

    @Override
    public final void close() {
        synchronized (this) {
            this.pending.clear();
            mainHandler.removeCallbacks(this.flushTask);
        }
    }
}
