package extensions

import app.dispatch7.MediaIndexHelper

/** Video durations in whole seconds: from MediaStore, else read from the file; 0 when unknown. */

/** This video's duration; [useMediaStore] asks MediaStore before reading the file. */
fun String.getDuration(useMediaStore: Boolean): Int = MediaIndexHelper.getVideoDuration(this, useMediaStore)

/** Every video's duration that MediaStore knows, by path. */
fun getDurations(): HashMap<String, Int> = MediaIndexHelper.queryVideoDurations()

fun getVideoDurations(): HashMap<String, Int> = MediaIndexHelper.queryVideoDurations()
