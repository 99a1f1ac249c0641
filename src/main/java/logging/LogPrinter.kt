package logging

/** Writes a line at an android.util.Log level ([priority]) under [tag]. */
object LogPrinter {
    @JvmStatic
    fun print(priority: Int, tag: String?, msg: String?) = LogWriter.log(priority, tag, msg)
}
