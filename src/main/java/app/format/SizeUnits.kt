package app.format

import android.content.Context
import com.ga.editor.basecommon.language.LanguageUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * A byte count split into its number and its unit, scaled by 1024, with the separators of the
 * app's language (see [app.junk.ui.FileSizeFormatter], which joins them).
 */
object SizeUnits {

    /** The number, e.g. "1.5", and the unit, e.g. "KB", of one size. */
    class Parts(@JvmField val value: String, @JvmField val unit: String)

    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * 1536 gives "1.5" and "KB". MB and larger keep two decimals, B and KB one. Zero and
     * negative sizes give "0" and "B".
     */
    @JvmStatic
    fun format(context: Context, size: Long): Parts {
        if (size <= 0) return Parts("0", units[0])
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceIn(0, units.size - 1)
        val pattern = if (group > 1) "#,##0.##" else "#,##0.#"
        val locale = LanguageUtils.getLocale(context) ?: Locale.getDefault()
        val value = DecimalFormat(pattern, DecimalFormatSymbols(locale)).format(size / 1024.0.pow(group))
        return Parts(value, units[group])
    }
}
