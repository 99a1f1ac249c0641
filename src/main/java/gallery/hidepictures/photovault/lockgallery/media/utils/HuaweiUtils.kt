package gallery.hidepictures.photovault.lockgallery.media.utils

import android.os.Build
import java.util.Locale

/**
 * Which phone maker's system (ROM) the device runs, from its brand and maker; the permission and
 * storage screens differ per maker. Each ROM_ array lists the names one maker goes by, the first
 * being the name [getRom] reports.
 */
object HuaweiUtils {
    @JvmField
    val ROM_HUAWEI = arrayOf("huawei")

    @JvmField
    val ROM_HONOR = arrayOf("honor")

    @JvmField
    val ROM_XIAOMI = arrayOf("xiaomi", "redmi", "poco")

    @JvmField
    val ROM_OPPO = arrayOf("oppo", "realme", "oneplus")

    @JvmField
    val ROM_VIVO = arrayOf("vivo", "iqoo")

    @JvmField
    val ROM_SAMSUNG = arrayOf("samsung")

    /** Makers whose storage access behaves as on Huawei (Honor, its former brand). */
    @JvmField
    val knownRoms = ROM_HONOR

    /** The ROM of the device: its maker name, as the first entry of the matching ROM_ array. */
    class RomInfo(val name: String, val version: String)

    @Volatile
    private var romInfo: RomInfo? = null

    @JvmStatic
    fun getRom(): RomInfo {
        romInfo?.let { return it }
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        val all = listOf(ROM_HUAWEI, ROM_HONOR, ROM_XIAOMI, ROM_OPPO, ROM_VIVO, ROM_SAMSUNG)
        val match = all.firstOrNull { names -> names.any { brand.contains(it) || manufacturer.contains(it) } }
        val info = RomInfo(match?.get(0) ?: manufacturer, Build.DISPLAY.orEmpty())
        romInfo = info
        return info
    }

    @JvmStatic
    fun isHuawei(): Boolean = getRom().name == ROM_HUAWEI[0]
}
