package app.helpers

import android.util.Log

/**
 * The app's log, called statically as DebugLog.logError(...) and the like. Errors and warnings
 * always go to logcat; debug lines (d, log, logMessage) only while the debug-log switch is on.
 * [cachedFlag] holds that switch in memory; null means it was never set, which counts as off.
 */
object DebugLog {

    private const val TAG = "DebugLog"

    @JvmField
    @Volatile
    var cachedFlag: Boolean? = null

    @JvmStatic
    val isEnabled: Boolean
        get() = cachedFlag == true

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?, error: Throwable?) {
        Log.e(TAG, message.toString(), error)
    }

    @JvmStatic
    fun logWarning(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun logMessage(message: String?) {
        if (isEnabled) Log.d(TAG, message.toString())
    }

    /** The parts joined by spaces, e.g. log("hasRemoveAds:", true) writes "hasRemoveAds: true". */
    @JvmStatic
    fun log(vararg parts: Any?) {
        if (isEnabled) Log.d(TAG, parts.joinToString(" "))
    }
}
