package logging

/** The app's log lines, through [Logger2]. */
object AppLogger {
    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)
}
