/*
 * Hands out DecimalFormat instances cached by pattern and separator pair. Each thread gets its own
 * instance through a ThreadLocal, because a DecimalFormat cannot be shared safely across threads.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.ConcurrentHashMap

object FormatRetainer {
    val formatters = ConcurrentHashMap<String, ThreadLocal<DecimalFormat>>()
    fun getFormatter(): DecimalFormat = getFormatterWithSymbols("#,##0.#", null)

    fun getFormatterWithSymbols(
        pattern: String,
        symbols: DecimalFormatSymbols?
    ): DecimalFormat {
        // The key holds only the pattern plus the decimal and grouping separators. For example,
        // getFormatter() uses the key "#,##0.#|null".
        val key = if (symbols == null) {
            pattern + "|null"
        } else {
            pattern + "|" + symbols.decimalSeparator + symbols.groupingSeparator
        }
        var formatter = formatters[key]
        if (formatter == null) {
            formatter = SuppliedThreadLocal {
                if (symbols == null) {
                    DecimalFormat(pattern)
                } else {
                    DecimalFormat(pattern, symbols)
                }
            }
            // If another thread stored a holder for this key first, that holder is used instead.
            formatters.putIfAbsent(key, formatter!!)?.let {
                formatter = it
            }
        }
        return formatter!!.get()
    }
}
