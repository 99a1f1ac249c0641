package extensions

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import app.intent.StorageUtils
import app.intent.ToastUtils
import java.text.DateFormat
import java.util.Date

/**
 * The Context helpers in the form (context, ...) that some callers use; the same helpers as
 * receivers are in ContextExtensionCalls.kt.
 */

fun getStatusBarHeight(context: Context): Int = ToastUtils.statusBarHeight(context)

/** The height of the action bar from the theme's actionBarSize, in pixels; 0 when unset. */
fun getActionBarSize(context: Context): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    } else {
        0
    }
}

fun getNavigationBarHeight(context: Context): Int = ToastUtils.getNavigationBarHeight(context)

/** [permId] is one of the app's permission ids (1 read storage, 2 write storage, ...). */
fun hasPermission(permId: Int, context: Context): Boolean = ToastUtils.hasPermission(permId, context)

fun showErrorToast(context: Context, message: String, custom: Boolean) = ToastUtils.showErrorToast(context, message, custom)

fun showBottomToast(context: Context, message: String) = context.showBottomToast(message)

/** The removable SD card's root, or "" when none is mounted. */
fun getExtSdPath(context: Context): String = StorageUtils.getSdCardPath(context)

fun getSdCardPath(context: Context): String = StorageUtils.getSdCardPath(context)

fun getInternalStoragePath(context: Context): String = ToastUtils.getInternalStoragePath(context)

fun getRealPathFromUri(context: Context, uri: Uri): String? = ToastUtils.getRealPathFromUri(context, uri)

fun isDarkTheme(context: Context): Boolean = ToastUtils.isDarkMode(context)

/** The date part of [time] (ms) in the user's short date format. */
fun formatDateOnly(context: Context, time: Long): String =
    android.text.format.DateFormat.getDateFormat(context)?.format(Date(time))
        ?: DateFormat.getDateInstance(DateFormat.SHORT).format(Date(time))

/** Full screen: the status and navigation bars hidden; they come back with a swipe. */
@Suppress("DEPRECATION")
fun enterFullscreen(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

/** The content laid out behind the bars, which stay shown. */
@Suppress("DEPRECATION")
fun enterImmersiveMode(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}
