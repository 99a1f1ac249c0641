package app.util5

import android.content.Context
import android.widget.Toast
import app.intent.ToastUtils
import app.settings.PinnedFolders

/** The app's settings. */
fun Context.getConfig(): PinnedFolders = PinnedFolders.getInstance(this)

@JvmName("getConfigOf")
fun getConfig(context: Context): PinnedFolders = PinnedFolders.getInstance(context)

/** The root of the removable volume, "" when there is none. */
fun Context.getSdCardPath(): String = FolderFilter.getDefaultSdCardPath(this)

/** A toast of the string resource; length 1 is long, custom places it at the bottom above the bars. */
fun Context.showToast(resId: Int, length: Int = Toast.LENGTH_SHORT, custom: Boolean = false) =
    ToastUtils.showToast(this, resId, length, custom)

/**
 * Asks the media scanner to index the changed paths; callback may be null, a Runnable or a
 * () -> Unit, and runs once all of them are done.
 */
fun Context.notifyPathsChanged(paths: List<String?>, callback: Any?) = FolderFilter.rescanPaths(this, paths, callback)
