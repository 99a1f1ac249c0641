@file:JvmName("ToolkitKt")

package toolkit

import android.content.Context
import app.intent.PathUtils
import app.intent.ToastUtils

/** The file name part of the path ("/a/b/c.jpg" gives "c.jpg"). */
fun String.getFileName(): String = PathUtils.getFilenameFromPath(this)

/** The folder part of the path ("/a/b/c.jpg" gives "/a/b"). */
fun String.getParentPath(): String = PathUtils.getParentPath(this)

/**
 * Shows the text [resId] as the app's toast: [length] as Toast's, in the app's own toast view
 * when [custom], with an icon when [showIcon], the icon being the success one when [success].
 */
fun Context.showToast(resId: Int, length: Int, custom: Boolean, showIcon: Boolean, success: Boolean) {
    ToastUtils.showToast(this, getString(resId), length, custom, showIcon, success)
}
