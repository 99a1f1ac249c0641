package crashguard

import app.cache.util.CrashLimitUtils

/**
 * The crash limit as the splash screen asks it: [hasCrashed] is true while the app is held back
 * after too many crashes; [isReinstallTipShown] lifts a limit left from an earlier day (then no
 * reinstall tip is needed); [crashLimitListener] writes the screen's crash-limit events to the
 * crash-limit log.
 */
object CrashPrefs {

    /** Writes crash-limit events of a screen to the crash-limit log. */
    class CrashEventListener {
        fun onEvent(event: String) {
            CrashLimitUtils.crashLimitListener.log(event)
        }
    }

    @JvmField
    val crashLimitListener = CrashEventListener()

    @JvmStatic
    fun hasCrashed(): Boolean = CrashLimitUtils.isCrashLimited()

    /** True when the limit was from an earlier day and has just been cleared. */
    @JvmStatic
    val isReinstallTipShown: Boolean
        get() = CrashLimitUtils.resetCrashLimitIfNewDay()
}
