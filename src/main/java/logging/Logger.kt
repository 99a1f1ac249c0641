package logging

import android.content.Context
import android.util.Log
import crash.CrashReporter

/**
 * The short form of the app's log: plain lines go to [Logger2] (Logcat, and the log file for the
 * calls that pass a Context); [log] with a priority and tag goes to Logcat as it is.
 */
object Logger {
    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun log(context: Context?, msg: String?) = Logger2.log(context, msg)

    /** [priority] is one of android.util.Log's levels (Log.DEBUG, Log.ERROR, ...). */
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: Logger2.TAG, msg.orEmpty())
    }

    @JvmStatic
    fun info(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun info(context: Context?, msg: String?) = Logger2.log(context, msg)

    @JvmStatic
    fun debug(msg: String?) = Logger2.logDebug(msg)

    /**
     * Logs an analytics event line as "[prefix][message]" together with its category, action
     * and label.
     */
    @JvmStatic
    fun logWithMessage(category: String?, action: String?, label: String?, prefix: String?, message: String?) {
        Logger2.log("${prefix.orEmpty()}${message.orEmpty()} [category=$category action=$action label=$label]")
    }

    /** A caught failure: logged, and recorded as a non-fatal with [cause] when one is given. */
    @JvmStatic
    fun record(error: Throwable?, cause: Throwable?) {
        Log.w(Logger2.TAG, error?.toString().orEmpty(), cause ?: error)
        CrashReporter.getInstance().recordException(cause ?: error)
    }
}
