package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import android.os.Build

/** The installed app's version, read from the package manager. */
object VersionInfo {

    /** The version code, or 0 when the package cannot be read. */
    @JvmStatic
    fun getVersionCode(context: Context): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
    } catch (e: Exception) {
        0L
    }
}
