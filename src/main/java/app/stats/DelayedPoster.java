/*
 * Runs subclass work through a TaskDispatcher wrapping this instance, posted on one main-looper
 * handler shared by all instances. postDelayed2 cancels any pending post, records the clock time
 * in scheduledAt and posts after the delay. cancel resets scheduledAt to 0 and removes the pending
 * task.
 */
package app.stats;

import android.os.Handler;

import app.dispatch5.TaskDispatcher;

import com.google.android.gms.internal.measurement.zzcz;

public abstract class DelayedPoster {
    public static volatile zzcz handler;
    public volatile long scheduledAt;
    public final AppContext appContext;
    public final TaskDispatcher task;

    public abstract void run();

    public DelayedPoster(AppContext appContext) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
        this.task = new TaskDispatcher(this, 5, appContext, false);
    }

    // Lazily creates one main-looper handler shared by all instances
    public final Handler getHandler() {
        zzcz current;
        if (handler != null) {
            return handler;
        }
        // The volatile field is checked again under the class lock, so concurrent first callers
        // create only one handler.
        synchronized (DelayedPoster.class) {
            if (handler == null) {
                handler = new zzcz(this.appContext.getContext().getMainLooper());
            }
            current = handler;
        }
        return current;
    }

    public final void cancel() {
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.task);
    }

    public final void postDelayed2(long j) {
        cancel();
        // A negative delay only cancels: postDelayed2(-1) leaves scheduledAt at 0 and posts
        // nothing.
        if (j >= 0) {
            this.scheduledAt = this.appContext.getClock().now();
            if (!getHandler().postDelayed(this.task, j)) {
                this.appContext.getLogger().error.log("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }
}
