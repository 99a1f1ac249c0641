package app.util

import android.os.Build

/** Platform facts the audio and video playback code checks. */
object AudioConfig {
    /** The Android API level the app runs on. */
    @JvmField
    val level: Int = Build.VERSION.SDK_INT
}
