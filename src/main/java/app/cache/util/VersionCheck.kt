package app.cache.util

import android.os.Build

/** Android version checks for the storage code. */
object VersionCheck {

    /** Android 7 and later, where each storage volume has its own document tree. */
    @JvmStatic
    fun isNougat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /**
     * Android 11 and later, where the app reaches files on an SD card through their paths (with
     * all-files access) instead of through the document tree.
     */
    @JvmStatic
    fun isNewer(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
