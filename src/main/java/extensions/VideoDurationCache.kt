package extensions

import app.dispatch7.MediaIndexHelper

/** Video durations (seconds, by path) as the duration worker reads them. */
object VideoDurationCache {
    /** The durations read so far, by path. */
    @JvmStatic
    fun getDurationMap(): HashMap<String, Int> = MediaIndexHelper.getDurationCache()

    @JvmStatic
    fun getDuration(path: String, useMediaStore: Boolean): Int = MediaIndexHelper.getVideoDuration(path, useMediaStore)
}
