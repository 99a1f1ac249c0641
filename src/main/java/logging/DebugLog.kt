package logging

import android.content.Context
import android.util.Log

/**
 * Debug lines of the list, clean and purchase code, through [Logger2]; the list loading lines go
 * under their own tags, so that they can be followed apart from the rest.
 */
object DebugLog {
    const val TAG_DIR = "DirLoad"
    const val TAG_MEDIA = "MediaLoad"

    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun log(context: Context?, msg: String?) = Logger2.log(context, msg)

    /** [priority] is one of android.util.Log's levels. */
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: Logger2.TAG, msg.orEmpty())
    }

    /** A label and a value on one line, as "label value". */
    @JvmStatic
    fun log(msg: String?, value: Any?) = Logger2.log(msg.orEmpty() + value)

    @JvmStatic
    fun logMessage(msg: String?) = Logger2.log(msg)

    /** A warning line, under the same tag as the rest. */
    @JvmStatic
    fun logWarning(msg: String?) {
        Log.w(Logger2.TAG, msg.orEmpty())
    }

    /** An error line, under the same tag as the rest. */
    @JvmStatic
    fun logError(msg: String?) {
        Log.e(Logger2.TAG, msg.orEmpty())
    }

    @JvmStatic
    fun print(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun d(msg: String?) = Logger2.logDebug(msg)

    @JvmStatic
    fun e(msg: String?) = Logger2.e(msg)

    @JvmStatic
    fun logDir(msg: String?) {
        Log.d(TAG_DIR, msg.orEmpty())
    }

    @JvmStatic
    fun logMedia(msg: String?) {
        Log.d(TAG_MEDIA, msg.orEmpty())
    }
}
