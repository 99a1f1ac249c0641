package logging

import android.util.Log

/** The level (an android.util.Log level) from which the ad SDK code's lines are written. */
object LogSettings {
    @JvmStatic
    @Volatile
    var level: Int = Log.DEBUG
}
