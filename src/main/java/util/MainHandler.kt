package util

import android.os.Handler
import android.os.Looper

/**
 * A Handler on the main looper. Callers share one through [instance], creating it on first use
 * (double-checked under the class lock).
 */
class MainHandler : Handler(Looper.getMainLooper()) {

    companion object {
        @JvmField
        @Volatile
        var instance: MainHandler? = null
    }
}
