/*
 * Gates clock reads behind a volatile switch; end also clears it, so later mark and end calls
 * return at once.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.os.SystemClock

object DebugTimer {
    @Volatile
    var enabled = false

    @JvmStatic
    fun mark(step: String) {
        if (!enabled) return
        SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun end(checkpoint: String) {
        if (!enabled) return
        SystemClock.elapsedRealtime()
        enabled = false
    }
}
