package extensions

import app.dispatch7.MediaIndexHelper

/** The duration of the video at [path] in seconds, in the (path, flag) form; see Durations.kt. */
fun getDuration(path: String, useMediaStore: Boolean): Int = MediaIndexHelper.getVideoDuration(path, useMediaStore)
