@file:JvmName("ShareKt")

package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.intent.ActivityHelper
import app.intent.PathUtils

/**
 * Opens the share sheet for the file at [path], handed out through the app's FileProvider with
 * read permission. Nothing happens when no uri can be made for it.
 */
fun revealPath(activity: Activity, path: String) {
    val uri = ActivityHelper.getFileUri(activity, path, activity.packageName) ?: return
    val send = Intent(Intent.ACTION_SEND).apply {
        type = PathUtils.getMimeType(path).ifEmpty { "*/*" }
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startChooser(activity, send)
}

/**
 * Opens the share sheet for all the files of [paths] at once. The shared type is the common one
 * ("image/&#42;" when all are photos, "video/&#42;" when all are videos, any type otherwise).
 */
fun shareFiles(activity: Activity, paths: List<String>) {
    if (paths.isEmpty()) return
    if (paths.size == 1) {
        revealPath(activity, paths[0])
        return
    }
    val uris = ArrayList<Uri>()
    for (path in paths) {
        ActivityHelper.getFileUri(activity, path, activity.packageName)?.let { uris.add(it) }
    }
    if (uris.isEmpty()) return
    val kinds = paths.map { PathUtils.getMimeType(it).substringBefore('/') }.distinct()
    val send = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = if (kinds.size == 1 && kinds[0].isNotEmpty()) "${kinds[0]}/*" else "*/*"
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startChooser(activity, send)
}

private fun startChooser(activity: Activity, send: Intent) {
    try {
        activity.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
