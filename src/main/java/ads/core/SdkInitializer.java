/*
 * Starts SDK initialization at most once per process by claiming a static flag and passing an
 * InitTask with the application context to a shared executor.
 */
package ads.core;

import logging.AdLog;

import app.support.StoryTaskState;

import app.dispatch6.AppExecutors;
import dispatch.InitTask;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkInitializer {

    public static final AtomicBoolean initStarted = new AtomicBoolean();

    public static volatile StoryTaskState sharedConfig = new StoryTaskState();

    public static void initialize(Context context) {
        Context applicationContext = context.getApplicationContext();

        // Returns before the flag is claimed, so a later call with a usable context can still
        // start initialization.
        if (applicationContext == null) {
            AdLog.log(null, "MyTarget cannot be initialized due to a null application context");
            return;
        }

        if (!initStarted.compareAndSet(false, true)) {
            // Initialization already started
            return;
        }

        AdLog.log(null, "MyTarget initialization");
        Runnable task = new InitTask(applicationContext, 1);
        AppExecutors.executor.execute(task);
    }
}
