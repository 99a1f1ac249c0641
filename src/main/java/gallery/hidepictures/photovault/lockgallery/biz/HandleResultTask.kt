package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch7.AppDatabases
import app.events.ErrorLogger
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import listeners.TrashItem
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Puts recycle-bin files back where they came from, for [observer]'s screen (the worker that
 * SelectResultAction runs once access to the paths is granted; RestoreOrShortcutTask does the same
 * for RestoreHelper). Each file is moved back, or copied, checked and its bin copy deleted.
 * [onProgress] gets the number of files handled and the TrashItem of a restored file (null for one
 * that failed or had no room); [onDone] runs after the last file, also when the loop fails or
 * observer.cancelled stops it. Run it off the main thread.
 */
class HandleResultTask(
    private val binPaths: List<String>,
    private val activity: BaseSimpleActivity,
    private val observer: FileMoveObserver,
    private val onProgress: (Int, TrashItem?) -> Unit,
    private val onDone: () -> Unit
) : Runnable {

    override fun run() {
        val restored = ArrayList<String>()
        var handled = 0
        try {
            for (binPath in binPaths) {
                if (observer.cancelled) break
                val original = originalPath(binPath)
                var item: TrashItem? = null
                try {
                    val source = File(binPath)
                    val size = source.length()
                    if (observer.hasEnoughSpace(size, original) &&
                        (FileMoveObserver.moveFile(source, File(original)) || copyBack(source, original, size))
                    ) {
                        restored.add(original)
                        item = TrashItem(File(original).lastModified(), original, binPath, PathUtils.getExtension(original))
                    }
                } catch (e: Exception) {
                    // A half-written copy goes; the bin file stays.
                    observer.removeMediaEntry(binPath, original)
                    ErrorLogger.log(e)
                } finally {
                    handled++
                    onProgress(handled, item)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        } finally {
            onDone()
        }
        // The media index learns the restored files at their old places.
        if (restored.isNotEmpty()) ActivityHelper.rescanPaths(activity, restored, null)
    }

    /** [binPath] without the recycle bin's prefix (either bin), as FileMoveObserver strips it. */
    private fun originalPath(binPath: String): String {
        val bin = AppDatabases.getRecycleBinPath(activity)
        val altBin = AppDatabases.getAltRecycleBinPath(activity)
        return when {
            binPath.startsWith(bin) -> binPath.removePrefix(bin)
            binPath.startsWith(altBin) -> binPath.removePrefix(altBin)
            else -> binPath
        }
    }

    /** Copies [source] to [target]; true once the copy has the source's size and the source is deleted. */
    private fun copyBack(source: File, target: String, size: Long): Boolean {
        var output: OutputStream? = null
        var input: InputStream? = null
        var copied = 0L
        try {
            output = ActivityHelper.getFileOutputStream(activity, target, PathUtils.getMimeType(source.path), 4) ?: return false
            input = StorageUtils.getFileInputStream(activity, source.path) ?: return false
            val buffer = ByteArray(1024 * 1024)
            var read = input.read(buffer)
            while (read >= 0) {
                output.write(buffer, 0, read)
                copied += read
                read = input.read(buffer)
            }
            output.flush()
        } finally {
            runCatching { input?.close() }
            runCatching { output?.close() }
        }
        if (!observer.verifyCopiedFile(source, File(target), size.takeIf { it > 0L } ?: copied)) {
            observer.removeMediaEntry(source.path, target)
            return false
        }
        source.delete()
        return true
    }
}
