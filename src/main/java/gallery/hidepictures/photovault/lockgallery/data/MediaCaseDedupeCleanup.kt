package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import crash.CrashReporter
import app.deferred.MediaDatabase
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean

// Set while a cleanup is in progress so concurrent calls are skipped
val running = AtomicBoolean(false)

/**
 * Removes case-variant duplicate dirty rows from the media table and logs how many were removed.
 */
fun cleanCaseVariantDuplicates(context: Context) {
    // Returns without waiting when another cleanup already holds the flag, so a second caller gets
    // no cleanup of its own.
    if (!running.compareAndSet(false, true)) return
    try {
        val count = MediaDatabase.getMediaDao(context).deleteCaseVariantDirtyRows()
        if (count > 0) {
            Logger2.log(context, "MediaCaseDedupeCleanup, cleaned $count case-variant dirty rows")
        }
    } catch (e: Exception) {
        CrashReporter.getInstance().recordException(e)
        Logger2.log(context, "MediaCaseDedupeCleanup, cleanup failed: ${e.message}")
    } finally {
        // Cleared in finally so a thrown exception cannot leave the flag set and block every later
        // cleanup.
        running.set(false)
    }
}
