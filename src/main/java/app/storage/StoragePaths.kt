package app.storage

import android.content.Context
import app.util5.FolderFilter
import app.util5.getExtSdPath as extSdPathOf

/** The SD card's root path, "" when the device has none. */
fun getSdCardPath(context: Context): String = FolderFilter.getDefaultSdCardPath(context)

/** The USB (OTG) storage's real path, "" when none is known. */
fun getExtSdPath(context: Context): String = context.extSdPathOf()
