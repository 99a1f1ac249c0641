package gallery.hidepictures.photovault.lockgallery.biz

import android.os.Handler
import android.os.Looper
import app.deferred.MediaDatabase
import app.events.ErrorLogger
import app.intent.PathUtils
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import models.FileDirItem
import java.io.File

/**
 * The file step after a batch move or copy. The directory picker has already put the files in
 * destinationPath (the ones kept under a new name are in keepBothPaths), so this writes their media
 * rows ([writeRows]) and rescans the new paths and, for a move, the old paths that left
 * (successOldPaths) so that the media store and the gallery lists catch up. isCopy is the flag that the picker got (tryCopyMoveFilesTo).
 *
 * The folder form (8 arguments) has no coroutine beside it, so it also does the settings step of
 * moveOrCopyFilesToStep, rescans the source folders after a move and reports true to onDone on the
 * main thread.
 */
class MoveOrCopyTask(
    private val activity: BaseSimpleActivity,
    private val files: ArrayList<*>,
    private val destinationPath: String,
    private val isCopy: Boolean,
    private val successOldPaths: ArrayList<String>,
    private val keepBothPaths: ArrayList<String>,
) : Runnable {

    private var folderPaths: ArrayList<String>? = null
    private var onDone: ((Boolean) -> Unit)? = null

    constructor(
        activity: BaseSimpleActivity,
        destinationPath: String,
        files: ArrayList<*>,
        keepBothPaths: ArrayList<String>,
        isCopy: Boolean,
        successOldPaths: ArrayList<String>,
        folderPaths: ArrayList<String>,
        onDone: (Boolean) -> Unit,
    ) : this(activity, files, destinationPath, isCopy, successOldPaths, keepBothPaths) {
        this.folderPaths = folderPaths
        this.onDone = onDone
    }

    override fun run() {
        // New paths: each source name under the destination, plus the renamed keep-both copies.
        val newPaths = ArrayList<String>()
        for (item in files) {
            val path = pathOf(item) ?: continue
            newPaths.add(destinationPath.trimEnd('/') + "/" + PathUtils.getFilenameFromPath(path))
        }
        newPaths.addAll(keepBothPaths)
        writeRows()
        MediaDataProvider.refreshPaths(newPaths)
        FolderFilter.rescanPaths(activity, newPaths, null)

        if (!isCopy && successOldPaths.isNotEmpty()) {
            FolderFilter.rescanPaths(activity, successOldPaths, null)
        }

        val done = onDone ?: return
        AppSettings.resetTempFolderPath()
        MediaDataProvider.updateDirectory(activity, destinationPath, null)
        if (!isCopy) {
            folderPaths?.let { FolderFilter.rescanPaths(activity, it, null) }
        }
        Handler(Looper.getMainLooper()).post { done(true) }
    }

    /**
     * The media rows follow the files that arrived: a copy gets a row of its own (its source's,
     * under the new path), a moved file's row takes the new path. A file kept under both names
     * arrived at its "name(n).ext" path of keepBothPaths (findAvailableFile's names); a row that
     * stood at the arrival path (a replaced file) goes first.
     */
    private fun writeRows() {
        val dao = MediaDatabase.getMediaDao(activity)
        for (item in files) {
            val path = pathOf(item)?.takeIf { it in successOldPaths } ?: continue
            val name = PathUtils.getFilenameFromPath(path)
            val stem = name.substringBeforeLast('.')
            val target = keepBothPaths.firstOrNull {
                val kept = PathUtils.getFilenameFromPath(it)
                kept.startsWith("$stem(") && kept.removePrefix(stem).substringAfter(')') == name.removePrefix(stem)
            } ?: (destinationPath.trimEnd('/') + "/" + name)
            val row = dao.findByPath(path) ?: continue
            val arrived = File(target)
            try {
                dao.deleteByPath(target)
                if (isCopy) {
                    dao.insertMedium(row.copy(id = null, name = arrived.name, path = target, parentPath = arrived.parent ?: "", modified = arrived.lastModified()))
                } else {
                    dao.insertRecord(arrived.name, target, arrived.parent ?: "", path)
                    dao.updateLastModified(arrived.lastModified(), target)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    private fun pathOf(item: Any?): String? = when (item) {
        is String -> item
        is FileDirItem -> item.path
        is Medium -> item.path
        is media.MediaItem -> item.path
        else -> null
    }
}
