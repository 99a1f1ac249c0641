package mediastore

import android.content.Context
import app.deferred.MediaDatabase
import extensions.insertMediaRecord
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

/**
 * Records a newly saved video file in the media table, with the length in seconds its saver
 * already knows, and hands the new row to callback (null when the file is missing or empty, or the
 * insert fails). Runs on the caller's background thread.
 */
class AddMediumTask(
    private val context: Context,
    private val path: String,
    private val callback: (Medium?) -> Unit,
    private val durationSec: Int
) : () -> Unit {

    override fun invoke() {
        val file = File(path)
        val medium = if (file.exists() && file.length() > 0) {
            try {
                Medium(
                    null,
                    file.name,
                    file.absolutePath,
                    file.parent ?: "",
                    file.lastModified(),
                    file.lastModified(),
                    file.length(),
                    2,
                    durationSec,
                    false,
                    0L
                ).also {
                    context.insertMediaRecord(it.path, it.taken)
                    MediaDatabase.getMediaDao(context).insertMedium(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        callback(medium)
    }
}
