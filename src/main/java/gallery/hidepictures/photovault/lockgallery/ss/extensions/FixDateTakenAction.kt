package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import android.content.ContentProviderOperation
import android.media.ExifInterface
import android.provider.MediaStore.Images
import android.text.TextUtils
import android.provider.MediaStore
import entities.DateTakenEntity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.scanPaths
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Sets MediaStore DATE_TAKEN from EXIF for each existing non-directory path. Updates are collected in
 * operations and flushed every batchSize items. didUpdateFile and pathsToRescan belong to the
 * caller and are changed here.
 */
internal class FixDateTakenAction(
    private val paths: ArrayList<String>,
    private val activity: Activity,
    private val operations: ArrayList<ContentProviderOperation>,
    private val batchSize: Int,
    private val didUpdateFile: Ref.BooleanRef,
    private val hasRescanned: Boolean,
    private val pathsToRescan: ArrayList<String>,
    private val callback: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        val fixedDates = ArrayList<DateTakenEntity>()
        for (path in paths) {
            if (!TextUtils.isEmpty(path) && File(path).exists()) {
                val file = File(path)
                if (!file.isDirectory) {
                    // A file with neither EXIF date tag is skipped by continue and gets no
                    // MediaStore update. A date that fails to parse still falls through to the
                    // reset.
                    var timestamp: Long? = null
                    try {
                        // 1 get DateTimeOriginal from EXIF file
                        val dateTaken =
                            ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                                ?: ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME)
                                ?: continue

                        // 2 convert it to the needed format
                        val separator = if (dateTaken.length >= 11 && dateTaken.substring(
                                10,
                                11
                            ) == "T"
                        ) "'T'" else " "
                        // The character at index 4 sets the date separator. A ':' gives
                        // "yyyy:MM:dd kk:mm:ss", and a 'T' at index 10 with '-' gives
                        // "yyyy-MM-dd'T'kk:mm:ss".
                        val symbolPlace = if (dateTaken.length >= 5) dateTaken.substring(4, 5) else " "
                        val format = "yyyy$symbolPlace" + "MM$symbolPlace" + "dd$separator" + "kk:mm:ss"
                        timestamp = SimpleDateFormat(format, Locale.getDefault()).parse(dateTaken).time
                        fixedDates.add(DateTakenEntity(path, (System.currentTimeMillis() / 1000).toInt(), file.name, file.parent ?: "", timestamp))
                    } catch (e: Exception) {
                        // an unreadable date does not stop the reset below
                    }

                    // 3 set the date taken in MediaStore
                    // The MediaStore files collection; the selection below picks the path's row.
                    val fileUri = MediaStore.Files.getContentUri("external")
                    val operation = ContentProviderOperation.newUpdate(fileUri).apply {
                        withSelection("_data = ?", arrayOf(path))
                        withValue(Images.Media.DATE_TAKEN, timestamp)
                        withYieldAllowed(true)
                    }
                    operations.add(operation.build())
                    // Flushes each time the list reaches a multiple of batchSize, so batchSize
                    // must be nonzero or % throws. The remainder is applied after the loop.
                    if (operations.size % batchSize == 0) {
                        activity.contentResolver.applyBatch("media", operations)
                        operations.clear()
                    }

                    didUpdateFile.element = true
                    // Only on the first pass, paths that MediaStore still reports as 0 are queued
                    // for one scan.
                    if (!hasRescanned && activity.getDateTakenFromMediaStore(path) == 0L) {
                        pathsToRescan.add(path)
                    }
                }
            }
        }

        // With no file touched, the callback is posted without applying a batch or inserting
        // timestamps.
        if (!didUpdateFile.element) {
            activity.runOnUiThread(CallbackRunnable(callback))
            return
        }

        // update remaining batches
        val results = activity.contentResolver.applyBatch("media", operations)
        // Reflects only this last apply. If the count was an exact multiple of batchSize, the list
        // is empty and the flag becomes false.
        didUpdateFile.element = results.isNotEmpty()

        // if we couldnt update any dates but havent tried rescanning yet, retry with a rescan
        if (!hasRescanned && pathsToRescan.isNotEmpty()) {
            // On this branch the callback is not posted here; the rescan pass takes over.
            activity.scanPaths(pathsToRescan, FixDateTakenRescanAction(activity, paths))
        } else {
            if (fixedDates.isNotEmpty()) {
                activity.timestampDao.insertAll(fixedDates)
            }
            activity.runOnUiThread(CallbackRunnable(callback))
        }
    }
}
