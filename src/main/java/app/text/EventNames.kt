package app.text

/** Building analytics event names. */
object EventNames {
    /**
     * [base] followed by [suffix]; [name] only names the result (the caller's variable) and is not
     * part of it: combine("deep_quit_click", "_1_cancel", "value") is "deep_quit_click_1_cancel".
     */
    @JvmStatic
    fun combine(base: String, suffix: String?, @Suppress("UNUSED_PARAMETER") name: String): String =
        base + (suffix ?: "")
}
