package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * Facts about the installed app (its version) and the app's event log for process-wide events such
 * as entering the foreground or going to the background.
 */
object AppInfoUtils {

    /** The installed version code of this app, or 0 when the package cannot be read. */
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            0
        } catch (e: RuntimeException) {
            0
        }
    }

    /** The installed version name of this app, or "" when the package cannot be read. */
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** Writes an app-level event to the app's log. */
    @JvmStatic
    fun logEvent(msg: String) {
        LogUtils.info(msg)
    }
}
