package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.concurrent.ConcurrentHashMap

/**
 * Values of the remote configuration that the screens read, and small helpers around them.
 * The remote values are set when the configuration arrives; until then the features stay off.
 */
object AppConfigUtils {
    private const val DAY_MS = 86_400_000L

    /** The address feedback mails go to, sent by the remote configuration ("" until it arrives). */
    @JvmStatic
    var feedbackEmail: String = ""

    /** Whether the "convert to PDF" action (with its ad) is offered, as the remote config says. */
    @JvmStatic
    var convertToPdfAdEnabled: Boolean = false

    /** Whether the HD dialog may be shown in place of a missing exit ad. */
    @JvmStatic
    var showHd: Boolean = false

    /** The original paths of private media, by their path in the vault. */
    private val originalPaths = ConcurrentHashMap<String, String>()

    /** Whole days from the timestamp until now; 0 for a future timestamp. */
    @JvmStatic
    fun daysSince(timestamp: Long): Int {
        val diff = System.currentTimeMillis() - timestamp
        return if (diff <= 0) 0 else (diff / DAY_MS).toInt()
    }

    @JvmStatic
    fun isConvertToPdfAdEnabled(context: Context): Boolean =
        convertToPdfAdEnabled || context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
            .getBoolean("convert_to_pdf_enabled", false)

    @JvmStatic
    fun isShowHd(): Boolean = showHd

    /** Remembers where each private medium of the list came from, so it can be put back there. */
    @JvmStatic
    fun cacheOriginalPaths(items: List<*>) {
        for (item in items) {
            if (item is Medium && item.originalPath.isNotEmpty()) {
                originalPaths[item.path] = item.originalPath
            }
        }
    }

    /** The original path of a private medium, if it was cached. */
    @JvmStatic
    fun getCachedOriginalPath(path: String): String? = originalPaths[path]
}
