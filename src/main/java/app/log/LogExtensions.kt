package app.log

import android.content.Context
import android.util.Log

private const val TAG = "AppLog"

/** An information line of the folder scan; [context] names the app in the line's tag. */
fun logInfo(context: Context?, message: String?) {
    val tag = context?.packageName?.substringAfterLast('.')?.let { "$TAG/$it" } ?: TAG
    Log.i(tag, message ?: "null")
}

/** A warning line in the system log. */
fun logWarn(message: String?) {
    Log.w(TAG, message ?: "null")
}

/** Logs this text as a debug line. */
fun String.yLog() {
    Log.d(TAG, this)
}
