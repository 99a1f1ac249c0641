@file:Suppress("ClassName")

package androidx.activity

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Size formatting and list batching helpers shared by the gallery's notifications, dialogs and
 * database lookups.
 */
object i0_2 {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** At most this many paths go into one "IN (?, ...)" lookup, under SQLite's 999 limit. */
    private const val CHUNK_SIZE = 900

    /**
     * A byte count in powers of 1024 with one decimal: 1536 gives "1.5 KB", 0 or less gives
     * "0 B".
     */
    @JvmStatic
    fun m(size: Long): String = format(size, "#,##0.#", Locale.getDefault())

    /**
     * Like [m], but megabytes and larger keep two decimals ("1.25 GB"), for free-space figures.
     */
    @JvmStatic
    fun p(size: Long): String {
        val group = digitGroup(size)
        return format(size, if (group > 1) "#,##0.##" else "#,##0.#", Locale.getDefault())
    }

    /** The paths in order, in consecutive chunks of at most 900; an empty list gives none. */
    @JvmStatic
    fun <T> C(items: List<T>): List<List<T>> = items.chunked(CHUNK_SIZE)

    private fun digitGroup(size: Long): Int {
        if (size <= 0) return 0
        val group = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return group.coerceIn(0, UNITS.size - 1)
    }

    private fun format(size: Long, pattern: String, locale: Locale): String {
        if (size <= 0) return "0 B"
        val group = digitGroup(size)
        val scaled = size / Math.pow(1024.0, group.toDouble())
        return DecimalFormat(pattern, DecimalFormatSymbols(locale)).format(scaled) + " " + UNITS[group]
    }
}
