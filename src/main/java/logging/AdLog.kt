package logging

import android.util.Log

/**
 * The log of the ad code (loaders, VAST parsing, caches). Lines at or above [logLevel] (an
 * android.util.Log level; DEBUG to start with) go to Logcat under the caller's tag, or [TAG].
 */
class AdLog private constructor() {
    companion object {
        const val TAG = "AdLog"
        private val INSTANCE = AdLog()

        @Volatile
        @JvmStatic
        var logLevel: Int = Log.DEBUG
            private set

        @JvmStatic
        fun getInstance(): AdLog = INSTANCE

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        private fun print(priority: Int, tag: String?, msg: String?, t: Throwable? = null) {
            if (priority < logLevel) return
            val text = if (t == null) msg.orEmpty() else "${msg.orEmpty()}\n${Log.getStackTraceString(t)}"
            Log.println(priority, tag ?: TAG, text)
        }

        @JvmStatic
        fun debug(msg: String?) = print(Log.DEBUG, null, msg)

        @JvmStatic
        fun debug(tag: String?, msg: String?) = print(Log.DEBUG, tag, msg)

        @JvmStatic
        fun log(msg: String?) = print(Log.INFO, null, msg)

        @JvmStatic
        fun log(tag: String?, msg: String?) = print(Log.INFO, tag, msg)

        /** A value (a request, a response, ...) as its toString, at verbose level. */
        @JvmStatic
        fun logValue(value: Any?) = print(Log.VERBOSE, null, value?.toString())

        @JvmStatic
        fun warn(msg: String?) = print(Log.WARN, null, msg)

        @JvmStatic
        fun logError(tag: String?, msg: String?) = print(Log.ERROR, tag, msg)

        @JvmStatic
        fun error(msg: String?) = print(Log.ERROR, null, msg)

        @JvmStatic
        fun error(t: Throwable?) = print(Log.ERROR, null, t?.toString(), t)

        @JvmStatic
        fun error(msg: String?, t: Throwable?) = print(Log.ERROR, null, msg, t)
    }
}
