package utils

import android.os.Build

/** The Android versions at which the storage rules change. */
object StorageVersion {
    /** Android 10 (Q) and later: scoped storage, paths taken relative to their volume root. */
    @JvmStatic
    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
