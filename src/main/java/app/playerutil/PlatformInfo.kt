package app.playerutil

import android.os.Build

/** Facts about the platform the player runs on. */
object PlatformInfo {
    /** The Android API level. */
    @JvmStatic
    val sdkLevel: Int
        get() = Build.VERSION.SDK_INT
}
