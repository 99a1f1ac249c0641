package app.logging

import android.content.Context
import android.util.Log

/**
 * The app's tagged logcat output, called statically. The context forms exist for callers that
 * pass one; the line is the same.
 */
object Logger2 {

    private const val TAG = "Logger2"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun log(context: Context?, message: String?) = log(message)

    @JvmStatic
    fun info(message: String?) = log(message)

    @JvmStatic
    fun info(context: Context?, message: String?) = log(message)

    @JvmStatic
    fun logInfo(message: String?) = log(message)

    @JvmStatic
    fun logDebug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) = logDebug(message)

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun warn(context: Context?, message: String?) = warn(message)

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?, error: Throwable?) {
        Log.e(TAG, message.toString(), error)
    }
}
