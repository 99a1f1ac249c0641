package gallery.hidepictures.photovault.lockgallery.core.utils

import android.content.Context
import android.os.Build
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.Locale

/** Xiaomi (MIUI) devices, whose notifications need their own layout. */
object MiuiUtils {
    @Volatile
    private var miui: Boolean? = null

    /** Whether the device runs MIUI (or HyperOS): a Xiaomi, Redmi or POCO with a MIUI version. */
    @JvmStatic
    fun isMiui(context: Context?): Boolean {
        miui?.let { return it }
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val result = (manufacturer.contains("xiaomi") || manufacturer.contains("redmi") || manufacturer.contains("poco")) &&
            !systemProperty("ro.miui.ui.version.name").isNullOrEmpty()
        miui = result
        return result
    }

    @JvmStatic
    fun logError(message: String) = LogUtils.logError(message)

    private fun systemProperty(name: String): String? = try {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(null, name) as? String
    } catch (e: Exception) {
        null
    }
}
