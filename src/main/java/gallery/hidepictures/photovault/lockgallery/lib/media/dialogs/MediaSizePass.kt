package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import app.settings.Helpers
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import utils.isGif
import utils.isImageFast
import utils.isVideoFast
import java.io.File

/**
 * The properties dialog's size pass on a storage-access host (ExifLoadTask's step after the count):
 * off the main thread, sums the sizes of the files under [paths] that the media [filter] lets
 * through (Medium.TYPE_IMAGES / TYPE_VIDEOS / TYPE_GIFS bits; 0 lets every file through), walking
 * a folder's files when [isDirectory], and hands the total in bytes (a Long) to [callback] on the
 * UI thread. Other filter bits (RAW, SVG, portrait) are not told apart here.
 */
fun BaseStorageAccessActivity.processPaths(paths: List<String>, isDirectory: Boolean, filter: Int, callback: (Any?) -> Any?) {
    Helpers.ensureBackgroundThread {
        var total = 0L
        for (path in paths) {
            val file = File(path)
            val files = if (isDirectory && file.isDirectory) file.walkTopDown().filter { it.isFile } else sequenceOf(file)
            total += files.filter { passesMediaFilter(it.path, filter) }.sumOf { it.length() }
        }
        if (!isFinishing && !isDestroyed) {
            runOnUiThread { callback(total) }
        }
    }
}

private fun passesMediaFilter(path: String, filter: Int): Boolean {
    if (filter == 0) {
        return true
    }
    val gif = path.isGif()
    return (filter and Medium.TYPE_IMAGES != 0 && path.isImageFast() && !gif) ||
        (filter and Medium.TYPE_VIDEOS != 0 && path.isVideoFast()) ||
        (filter and Medium.TYPE_GIFS != 0 && gif)
}
