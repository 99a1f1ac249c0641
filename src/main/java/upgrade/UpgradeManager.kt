package upgrade

/**
 * Holds the settings screen's upgrade session beyond the screen, so a second settings screen reuses
 * the running check; [delegate] lets it go when the screen is destroyed.
 */
object UpgradeManager {

    /** The running session; null until a settings screen starts one. */
    @JvmStatic
    var session: UpgradeSession? = null

    @JvmField
    val delegate = SessionDelegate()

    /** Keeps or drops the session. */
    class SessionDelegate {
        /** With false the session lets its screen go and is dropped, so the next screen starts afresh. */
        fun setFlag(keep: Boolean) {
            if (!keep) {
                session?.release()
                session = null
            }
        }
    }
}
