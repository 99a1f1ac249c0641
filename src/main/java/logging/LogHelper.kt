package logging

import android.util.Log

/** Log lines of the ad requests and the home list, through [Logger2]. */
object LogHelper {
    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    /** "[msg][value]" at info level. */
    @JvmStatic
    fun i(msg: String?, value: Any?) = Logger2.log("${msg.orEmpty()}$value")

    /** Appends [message] to [prefix] and logs the whole, with [error]'s stack trace when given. */
    @JvmStatic
    fun appendAndLog(prefix: StringBuilder, message: String?, error: Throwable?) {
        prefix.append(message)
        if (error == null) Logger2.log(prefix.toString()) else Log.w(Logger2.TAG, prefix.toString(), error)
    }
}
