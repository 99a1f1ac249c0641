package logging

/** Joins the parts of an ad callback's line ("tag:onAdLoaded") and logs it. */
object LogRecorder {
    /**
     * Appends [tag] and [event] to [line] and logs it. [source] is the caller's logger, which
     * the line is written for; its kind does not change where the line goes.
     */
    @JvmStatic
    fun appendLogAndRecord(line: StringBuilder, tag: String?, event: String?, source: Any?) {
        line.append(tag).append(event)
        Logger2.log(line.toString())
    }
}
