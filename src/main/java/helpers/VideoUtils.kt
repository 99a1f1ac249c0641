package helpers

import app.dispatch7.MediaIndexHelper

/** Video file facts, called as VideoUtils.x(path, ...). */
object VideoUtils {
    /** The video's duration in seconds; [useMediaStore] asks MediaStore before reading the file. */
    @JvmStatic
    fun getVideoDuration(path: String, useMediaStore: Boolean): Int = MediaIndexHelper.getVideoDuration(path, useMediaStore)
}
