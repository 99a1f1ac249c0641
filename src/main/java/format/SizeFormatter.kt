package format

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * File sizes for the clean and properties screens, in 1024 steps: B, KB, MB, GB, TB, with up to
 * two decimals (1536 gives "1.5" "KB").
 */
object SizeFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** A size split into its number ([value]) and its [unit]. */
    data class FormattedSize(@JvmField val value: String, @JvmField val unit: String) {
        override fun toString(): String = "$value $unit"
    }

    @JvmStatic
    fun format(context: Context?, size: Long): FormattedSize {
        var value = size.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= 1024.0 && unit < UNITS.size - 1) {
            value /= 1024.0
            unit++
        }
        val number = DecimalFormat("#.##", DecimalFormatSymbols(Locale.getDefault())).format(value)
        return FormattedSize(number, UNITS[unit])
    }

    @JvmStatic
    fun format(size: Long): String = format(null, size).toString()
}
