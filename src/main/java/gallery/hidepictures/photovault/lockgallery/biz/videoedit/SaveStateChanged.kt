/*
 * Records a finished video edit in the media library. For a private entry, the output file is
 * renamed to its private name and inserted straight into the media database, reusing fields from
 * the source medium when one is found, and then a change event is posted. Otherwise the duration
 * is cached, a background AddMediumTask is awaited, the file is scanned if a medium came back, and
 * the media provider reloads. Both branches cast st to SaveState.Success, so only a success state
 * may be passed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import bus.EventHub
import events.PrivateMediaChangedEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.resumeSafely
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import mediastore.AddMediumTask
import app.deferred.ListUtils
import app.deferred.MediaDatabase
import app.settings.ErrorReporter
import mediascan.MediaScanner
import tasks.BackgroundRunner

internal suspend fun saveStateChanged(
    privateEntry: Boolean,
    activity: VideoEditorActivity,
    inPath: String?,
    st: SaveState,
    knownSec: Int
) {
    if (privateEntry) {
        val outputPath = (st as SaveState.Success).outputPath
        try {
            val dbHelper = MediaDatabase.getMediaDao(activity.applicationContext)
            val sourceMedium = inPath?.let { dbHelper.findByPath(it) }
            val sourceFile = File(outputPath)
            val originalName = sourceFile.name
            val encryptedName = MediaTypeChecker.toPrivateName(originalName)
            val movedFile = File(sourceFile.parent, encryptedName)
            // If the rename throws or returns false, the record points at the output file under
            // its original name.
            val originalMoveSuccess = runCatching { sourceFile.renameTo(movedFile) }.getOrDefault(false)
            val targetFile = if (originalMoveSuccess && movedFile.exists()) movedFile else sourceFile
            // Prefers the source medium's folder, then the file's real parent, and finally the raw
            // output path.
            val newParentPath = sourceMedium?.parentPath ?: targetFile.parent ?: outputPath
            // The originalPath joins that parent with the name from before the rename, for example
            // /a and clip.mp4 give /a/clip.mp4.
            dbHelper.insertMedium(
                Medium(
                    id = null,
                    name = targetFile.name,
                    path = targetFile.absolutePath,
                    parentPath = newParentPath,
                    modified = targetFile.lastModified(),
                    taken = sourceMedium?.taken ?: targetFile.lastModified(),
                    size = targetFile.length(),
                    type = 2,
                    videoDuration = knownSec,
                    isFavorite = false,
                    deletedTS = 0L,
                    isPrivate = true,
                    originalPath = newParentPath + File.separator + originalName,
                    folderId = sourceMedium?.folderId,
                )
            )
            EventHub.getDefault().post(PrivateMediaChangedEvent())
        } catch (error: Throwable) {
            // The caller runs this in GlobalScope with no handler, so a failure is reported here
            // rather than thrown, and no change event is posted.
            ErrorReporter.logError(error)
        }
        return
    }

    // The duration cache is shared, so each write locks on the map itself.
    synchronized(ListUtils.getDurationCache()) {
        ListUtils.getDurationCache()[(st as SaveState.Success).outputPath] = knownSec
    }

    val applicationContext = activity.applicationContext
    val source = (st as SaveState.Success).outputPath
    // Waits until the background task has added the medium (null when nothing was added)
    val found = suspendCancellableCoroutine<Medium?> { continuation ->
        BackgroundRunner.run(
            AddMediumTask(applicationContext, source, { medium -> continuation.resumeSafely(medium) }, knownSec)
        )
    }
    // A null result means the task added nothing, so there is nothing to scan.
    if (found != null) {
        MediaScanner.scanFile(activity.applicationContext, st.outputPath)
    }

    MediaDataProvider.reload(applicationContext)
}
