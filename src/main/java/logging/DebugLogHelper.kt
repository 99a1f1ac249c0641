package logging

/**
 * The debug screen's cached "release log" switch (stored under "debug_log_switch_enabled");
 * null until the screen first reads it.
 */
object DebugLogHelper {
    @JvmStatic
    @Volatile
    var prefsReleaseMode: Boolean? = null
}
