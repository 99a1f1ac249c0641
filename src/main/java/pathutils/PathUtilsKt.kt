@file:JvmName("PathUtilsKt")

package pathutils

import android.content.Context
import app.util5.FolderFilter

/**
 * Asks the media scanner to index [paths]; [callback] runs once all of them are done (at once
 * for an empty list).
 */
fun rescanPaths(context: Context, paths: List<String?>, callback: () -> Unit) {
    FolderFilter.rescanPaths(context, paths, callback)
}
