package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.provider.MediaStore
import app.settings.Helpers

/**
 * The media screens' base activity under the name the properties dialog uses: the same class as
 * [BaseActivity] (the kept-out twin lib/dialogs/PropertiesDialog tests `is BaseActivity` at the
 * same place).
 */
typealias BaseMediaActivity = BaseActivity

/**
 * Reads the MediaStore "date taken" (ms) of the file at [path] off the main thread and hands it to
 * [callback]; null when the store has no row for the path or no date taken.
 */
fun BaseActivity.loadDateTaken(path: String, callback: (Long?) -> Unit) {
    val resolver = applicationContext.contentResolver
    Helpers.ensureBackgroundThread {
        val dateTaken = try {
            resolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(MediaStore.MediaColumns.DATE_TAKEN),
                "${MediaStore.MediaColumns.DATA} = ?",
                arrayOf(path),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0).takeIf { it > 0L } else null
            }
        } catch (e: Exception) {
            null
        }
        callback(dateTaken)
    }
}

/** Reads the modified time (ms) of the file at [path] off the main thread and hands it to [callback]. */
fun BaseActivity.loadMediaDetails(path: String, callback: (Long) -> Unit) {
    Helpers.ensureBackgroundThread { callback(java.io.File(path).lastModified()) }
}
