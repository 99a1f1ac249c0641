package base

/** Process-wide state of the junk cleaner: its loaded configuration. */
object AppGlobals {
    /** The cleaner configuration once loaded; null before that. */
    @JvmStatic
    var config: Any? = null
}
