/*
 * One Runnable type whose four untyped slots are read differently by kind. Kind 0 treats them as
 * an AppOpenAdSession, Context, error code and detail, and reports an error. Any other kind treats
 * them as a SyncScheduler, EventContext, attempt number and completion Runnable, and runs one sync
 * attempt. Callers must pass objects of the matching types, or the casts throw ClassCastException.
 */
package ads.pangle;

import ads.AdError;
import ads.click.InteractionListener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks3.TaskWrapper;
import app.events.EventContext;
import app.guard.TaskExecutor;
import app.logging.CoroutineLauncher;
import app.store.SyncTask;
import app.sync.RetryRunnable;
import app.sync.SyncScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object extra;
    /**
     * Holds the error code for kind 0 and the attempt number for other kinds.
     */
    public final int index;
    public final Object callback;

    public DispatchRunnable(Object owner, Object extra, int index, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        // kind 0 reports an app-open ad error; any other kind runs a sync attempt
        switch (kind) {
            case 0: {
                AppOpenAdSession adapter = (AppOpenAdSession) owner;
                InteractionListener listener = adapter.listener;
                Context context = (Context) extra;
                int errorCode = index;
                String detail = (String) callback;
                String message = "onError, errorCode: " + errorCode + " " + detail;
                if (listener != null) {
                    listener.onError(context, new AdError(adapter.tag + ":" + message, 0));
                }
                CoroutineLauncher.getInstance().e(adapter.tag + ":" + message);
                break;
            }

            default: {
                SyncScheduler scheduler = (SyncScheduler) owner;
                EventContext event = (EventContext) extra;
                int attempt = index;
                Runnable onDone = (Runnable) callback;
                TaskExecutor executor = scheduler.executor;
                try {
                    SyncTask task = scheduler.task;
                    Objects.requireNonNull(task);
                    // The scheduler's task is queued on the executor on every attempt, before the
                    // connectivity check and whatever it decides.
                    executor.execute(new TaskWrapper(task, 16));
                    ConnectivityManager cm =
                            (ConnectivityManager) scheduler.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    // With no active network or a disconnected one, the attempt goes to a
                    // RetryRunnable with the same attempt number instead of starting a sync.
                    if (info != null && info.isConnected()) {
                        scheduler.startSync(event, attempt);
                    } else {
                        executor.execute(new RetryRunnable(scheduler, event, attempt));
                    }
                } catch (SynchronizationException e) {
                    // Only SynchronizationException is caught here, and the retry gets the next
                    // attempt number, so attempt 2 becomes 3.
                    scheduler.retryPolicy.retry(event, attempt + 1);
                } finally {
                    // Once the try block is entered, the completion callback runs whether the
                    // attempt starts a sync, defers, retries or throws.
                    onDone.run();
                }
                break;
            }
        }
    }
}
