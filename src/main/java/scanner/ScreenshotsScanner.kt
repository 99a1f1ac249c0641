package scanner

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import java.io.File

/**
 * Finds the screenshots on the device for the clean reminders: the media store images whose path
 * holds "screenshot" (any case, folder or file name), with their count and total size in bytes.
 */
class ScreenshotsScanner(private val context: Context, private val mediaFetcher: MediaFetcher) {

    /** The screenshots found: their paths, how many there are and the bytes they take. */
    class Result(val paths: List<String>, val totalSize: Long) {
        val count: Int get() = paths.size
    }

    /** Reads the media store; runs on the calling thread, so call it off the main thread. */
    fun scan(): Result {
        val paths = mediaFetcher.getMediaPaths(IMAGES).filter { it.contains("screenshot", true) }
        val totalSize = paths.sumOf { File(it).length() }
        return Result(paths, totalSize)
    }

    companion object {
        /** The image filter bit of [MediaFetcher.getMediaPaths]. */
        private const val IMAGES = 1
    }
}
