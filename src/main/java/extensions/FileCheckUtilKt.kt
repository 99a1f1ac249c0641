package extensions

import app.dispatch7.MediaIndexHelper

/** The file checks' video duration, called as FileCheckUtilKt.getVideoDuration(path, flag). */
object FileCheckUtilKt {
    /** The video's duration in seconds; [useMediaStore] asks MediaStore before reading the file. */
    @JvmStatic
    fun getVideoDuration(path: String, useMediaStore: Boolean): Int = MediaIndexHelper.getVideoDuration(path, useMediaStore)
}
