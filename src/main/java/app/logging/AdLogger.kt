package app.logging

/** The ad engines' log under the name some engines use; see [AdLog]. */
object AdLogger {
    @JvmStatic
    fun debug(tag: String?, message: String?) = AdLog.debug(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) = AdLog.info(tag, message)
}
