package app.util

import android.os.Build

/** Platform facts the media code checks. */
object MediaUtil {
    /** The Android API level the app runs on. */
    @JvmField
    val level: Int = Build.VERSION.SDK_INT
}
