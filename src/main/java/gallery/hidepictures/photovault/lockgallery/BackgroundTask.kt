package gallery.hidepictures.photovault.lockgallery

import android.util.Log
import app.cache.util.CrashLimitUtils

/**
 * Start-up work that must not run on the main thread, chosen by [mode]:
 * 0 clears a crash limit left from an earlier day (reading the crash preferences from disk).
 */
class BackgroundTask(private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> try {
                if (CrashLimitUtils.resetCrashLimitIfNewDay()) {
                    Log.i("BackgroundTask", "crash limit of an earlier day cleared")
                }
            } catch (e: Exception) {
                Log.e("BackgroundTask", "crash limit check failed", e)
            }
        }
    }
}
