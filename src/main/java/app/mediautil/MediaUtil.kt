package app.mediautil

import android.os.Build

/** Facts about the device that the media code branches on. */
object MediaUtil {
    /** The Android API level the app runs on. */
    @JvmStatic
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
