package app.mediautil

/** The player's log lines under the name the exoplayer runnables use; see [app.media.MediaLog]. */
object Logger2 {
    @JvmStatic
    fun d(tag: String, message: String?, error: Throwable? = null) = app.media.MediaLog.d(tag, message, error)
}
