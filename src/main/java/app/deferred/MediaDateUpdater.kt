/*
 * Reads each media file's EXIF capture time and writes it to MediaStore's DATE_TAKEN column
 * through queued ContentProviderOperations, applied in batches. The operation list, changed flag
 * and pendingPaths are shared with the caller and mutated in place. After the loop, the remaining
 * operations are applied. If not silent and some paths still show a zero taken date, those paths
 * are rescanned with a UiTask completion; otherwise a MiscRunnable is posted to the UI thread.
 */
package app.deferred

import android.app.Activity
import android.content.ContentProviderOperation
import android.media.ExifInterface
import android.provider.MediaStore
import app.intent.PathUtils
import app.intent.ActivityHelper
import app.intent.StorageUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class MediaDateUpdater(
    val paths: ArrayList<String>, val activity: Activity,
    val operations: ArrayList<ContentProviderOperation>,
    val changed: Ref.BooleanRef, val silent: Boolean,
    val pendingPaths: ArrayList<String>
) : Function0<Unit> {
    override fun invoke() {
        val cachedPaths = ArrayList<String>()
        paths.forEach {
            // Only non-empty media paths that are not directories are processed.
            if (!it.isNullOrEmpty() && PathUtils.isMediaPath(it) && !File(it).isDirectory) {
                var timestamp: Long? = null
                try {
                    var rawDateTime =
                        ExifInterface(it).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                    if (rawDateTime == null) {
                        rawDateTime = ExifInterface(it).getAttribute(ExifInterface.TAG_DATETIME)
                        if (rawDateTime == null) {
                            // return@forEach skips just this path, so a file with neither EXIF tag
                            // gets no update queued.
                            return@forEach
                        }
                    }

                    var dateSeparator = " "
                    var timeSeparator = " "
                    // "2020:01:02 03:04:05" yields the pattern "yyyy:MM:dd kk:mm:ss", while
                    // "2020-01-02T03:04:05" yields "yyyy-MM-dd'T'kk:mm:ss".
                    if (rawDateTime.length > 10 && rawDateTime.substring(10, 11) == "T") {
                        timeSeparator = "'T'"
                    }

                    if (rawDateTime.length > 4) {
                        dateSeparator = rawDateTime.substring(4, 5)
                    }

                    val format =
                        SimpleDateFormat("yyyy${dateSeparator}MM${dateSeparator}dd${timeSeparator}kk:mm:ss", Locale.getDefault())
                    val date = format.parse(rawDateTime)
                    timestamp = date.time
                } catch (ignored: Exception) {
                }

                val updateUri = StorageUtils.getFileUri(activity, it)
                val operation = ContentProviderOperation.newUpdate(updateUri).apply {
                    // Rows are matched by their _data column equal to this path.
                    withSelection("_data = ?", arrayOf(it))
                    withValue(MediaStore.MediaColumns.DATE_TAKEN, timestamp)
                    withYieldAllowed(true)
                }

                operations.add(operation.build())

                // Pending updates are applied in batches of 50
                if (operations.size % 50 == 0) {
                    activity.contentResolver.applyBatch(MediaStore.AUTHORITY, operations)
                    operations.clear()
                }

                // Set as soon as any update is queued, whether or not a timestamp was parsed.
                changed.element = true

                // When not silent, paths whose MediaStore taken date still reads 0 are kept for a
                // rescan.
                if (!silent && MediaDatabase.getMediaStoreTakenDate(activity, it) == 0L) {
                    pendingPaths.add(it)
                }
            }
        }

        if (!changed.element) {
            activity.runOnUiThread(MiscRunnable(0))
        } else {
            val results = activity.contentResolver.applyBatch(MediaStore.AUTHORITY, operations)
            // An empty result array, as from applying an empty list, clears the changed flag.
            if (results.isEmpty()) changed.element = false

            if (!silent && pendingPaths.isNotEmpty()) {
                // The rescan receives pendingPaths, and the UiTask is given the full path list.
                ActivityHelper.rescanPaths(activity, pendingPaths, UiTask(activity, paths, 1))
            } else {
                if (cachedPaths.isNotEmpty()) {
                    MediaDatabase.getPathCacheDao(activity).insertAll(cachedPaths)
                }

                activity.runOnUiThread(MiscRunnable(0))
            }
        }
    }
}
