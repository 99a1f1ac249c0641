package startup

import android.app.Activity
import app.settings.Helpers
import gallery.hidepictures.photovault.lockgallery.App
import logging.Logger2

/**
 * Runs [block] on [activity]'s main thread once the app's start-up work has released
 * App.initLatch (App.AppUtils.awaitAppCreated waits at most 15 s). The wait happens on a
 * background thread, so the caller's onCreate is not held up; a screen that is finishing or
 * destroyed by then skips [block]. [source] names the caller in the log line (GUESS: the
 * callers' number is read as a caller tag; PhotoVideoActivity passes 4).
 */
fun runAfterInitialization(activity: Activity, block: () -> Any?, source: Int) {
    Helpers.ensureBackgroundThread {
        App.AppUtils.awaitAppCreated()
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                Logger2.log("runAfterInitialization($source): ${activity.javaClass.simpleName} is gone, skipped")
            } else {
                block()
            }
        }
    }
}
