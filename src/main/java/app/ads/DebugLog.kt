package app.ads

import android.content.Context
import android.provider.Settings
import app.adutil.AdDebugState
import app.adutil.AdLogger

/**
 * Turns the ad debug logging on while the device's developer options are on: [zzb] gives the
 * update to run (in the background), which reads the setting and records it in [AdDebugState].
 */
class DebugLog(private val context: Context) {

    fun zzb(): Runnable = Runnable {
        val developer = try {
            Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0
        } catch (e: Exception) {
            AdLogger.logCode(5)
            false
        }
        synchronized(AdDebugState.lock) { AdDebugState.enabled = developer }
        AdLogger.log("Ad debug logging " + if (developer) "enabled." else "disabled.")
    }
}
