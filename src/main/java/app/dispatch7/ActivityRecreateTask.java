/*
 * Runs as a posted task that either warns with a toast or recreates the activity. On API 28 and up
 * it calls recreate directly. Below that it tries a reflective relaunch through RecreateHelper,
 * registering lifecycle callbacks and posting runnables to the helper's handler around the call.
 * It falls back to a plain recreate when a needed reflective member is missing, a read value is
 * null, or a step throws.
 */
package app.dispatch7;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import app.util5.ContextKt;

import java.lang.reflect.Method;

import compat.RecreateHelper;
import compat.RelaunchRunnable;
import compat.RestoreRunnable;

// Mode 0 shows a warning toast; any other mode recreates the activity, using reflection on API 26-27.
public final class ActivityRecreateTask implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityRecreateTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                ContextKt.showToastWithDefaults(activity, 2131887130, 1, false, false);
                return;
            default:
                // A finishing activity is left alone in every non-zero mode, so no recreate or
                // relaunch is attempted.
                if (activity.isFinishing()) return;

                if (Build.VERSION.SDK_INT >= 28) {
                    // Reading the field makes sure the helper's static setup has run.
                    Class<?> activityClass = RecreateHelper.activityClass;
                    activity.recreate();
                    return;
                }

                Class<?> clazz = RecreateHelper.activityClass;
                int sdk = Build.VERSION.SDK_INT;
                boolean needWrapper = sdk == 26 || sdk == 27;
                Method mMethod = RecreateHelper.relaunchMethod;
                // The reflective path needs the relaunch method on API 26 and 27, and at least one
                // of the two fields on any level. Otherwise control drops to the plain recreate at
                // the end.
                if ((!needWrapper || mMethod != null)
                        && (RecreateHelper.primaryField != null || RecreateHelper.fallbackField != null)) {
                    try {
                        Object token = RecreateHelper.tokenField.get(activity);
                        // A null token or a null target also skips to the plain recreate at the
                        // end.
                        if (token != null) {
                            Object target = RecreateHelper.targetField.get(activity);
                            if (target != null) {
                                Application app = activity.getApplication();
                                RecreateHelper.LifecycleCallbacks callbacks = new RecreateHelper.LifecycleCallbacks(activity);
                                app.registerActivityLifecycleCallbacks(callbacks);
                                Handler uiThreadHandler = RecreateHelper.handler;
                                // The relaunch runnable is queued before the relaunch starts, and
                                // it gets the same callbacks object and token.
                                uiThreadHandler.post(new RelaunchRunnable(callbacks, token));
                                boolean simpleArgs = sdk == 26 || sdk == 27;
                                try {
                                    if (simpleArgs) {
                                        // Nine positional arguments with the token first. Their
                                        // order must match the reflected method's parameters.
                                        Object[] args = new Object[]{
                                            token, null, null, 0, false, null, null, false, false
                                        };
                                        mMethod.invoke(target, args);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // This is queued even when the call throws. A throwing invoke
                                    // then reaches the outer catch, so the activity is still
                                    // recreated below.
                                    uiThreadHandler.post(new RestoreRunnable(app, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        // Reflection failed; fall back to a plain recreate below.
                    }
                }
                activity.recreate();
                return;
        }
    }
}
