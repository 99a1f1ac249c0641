package app.logging

import crash.CrashReporter

/** Debug logging, with a copy for the crash reports where it helps to explain a later failure. */
object LogUtils {
    @JvmStatic
    fun log(message: String) {
        gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils.log(message)
    }

    /** Logs [prefix] followed by [message] and adds the line to the crash report's log. */
    @JvmStatic
    fun logWithPrefix(prefix: String, message: String?, reporter: CrashReporter) {
        val line = prefix + message
        log(line)
        reporter.log(line)
    }
}
