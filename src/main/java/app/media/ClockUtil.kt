package app.media

import android.os.Build

/** Platform facts the playback clock code checks. */
object ClockUtil {
    /** The Android API level the app runs on. */
    @JvmField
    val version: Int = Build.VERSION.SDK_INT
}
