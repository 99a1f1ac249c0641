/*
 * Turns byte counts into short readable sizes and timestamps into date strings. The size methods
 * share one rule: the power of 1024 is the floor of the log base 1024 of the size. The size is
 * divided by that power and formatted through DecimalFormatCache, or through a new DecimalFormat
 * when the cache gives null. They differ in spacing, locale and whether a unit is added.
 * formatDate takes its date pattern from the store, then the old preferences, then the config
 * default.
 */
package app.util5

import android.content.Context
import android.text.format.DateFormat
import app.bridge.ValueSupplier
import app.helpers.ActivityStack
import com.ga.editor.basecommon.language.LanguageUtils
import storage.FileWriter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow

object FileSizeFormat {

    fun formatSize(size: Long): String {
        if (size <= 0) return "0 B"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // For 1536 bytes, log10(1536)/log10(1024) is about 1.06, which gives 1. Then 1536/1024 =
        // 1.5, so the result is "1.5 KB".
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        val roundedSize = size / 1024.0.pow(digitGroups.toDouble())
        var formatted = DecimalFormatCache.getDefaultFormat()
        val result = formatted?.format(roundedSize) ?: DecimalFormat("#,##0.#").format(roundedSize)
        return "$result ${units[digitGroups]}"
    }

    fun formatSizeLocalized(size: Long): String {
        if (size <= 0) return "0 B"
        try {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (java.lang.Math.log10(size.toDouble()) / java.lang.Math.log10(1024.0)).toInt()
            // From MB up the format keeps two decimals, as in 1.25 MB; below MB it keeps one. Any
            // Throwable in this block returns "0 B".
            val formatString = if (digitGroups > 1) "#,##0.##" else "#,##0.#"
            val locale = LanguageUtils.getLanguageLocale(ActivityStack.getTopActivity())
            val symbols = DecimalFormatSymbols(locale)
            var formatted = DecimalFormatCache.getFormat(formatString, symbols)
            val roundedSize = size / 1024.0.pow(digitGroups.toDouble())
            var result = formatted?.format(roundedSize) ?: DecimalFormat(formatString, symbols).format(roundedSize)
            return result + " ${units[digitGroups]}"
        }
        catch (e: Throwable) {
            return "0 B"
        }
    }

    fun formatSizeCompact(size: Long): String {
        if (size <= 0) return "0B"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        val roundedSize = size / 1024.0.pow(digitGroups.toDouble())
        var formatted = DecimalFormatCache.getDefaultFormat()
        val result = formatted?.format(roundedSize) ?: DecimalFormat("#,##0.#").format(roundedSize)
        return "$result${units[digitGroups]}"
    }

    fun formatSizeNumber(size: Long): String {
        if (size <= 0) return "0 B"

        // The power is capped at 2, so the number is never larger than MB. For example, 3 GB
        // (3×1024^3) becomes 3072 before formatting, and no unit is appended.
        val digitGroups = minOf((Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt(), 2)
        var formatted = DecimalFormatCache.getDefaultFormat()
        val roundedSize = size / 1024.0.pow(digitGroups.toDouble())
        var result = formatted?.format(roundedSize) ?: DecimalFormat("#,##0.#").format(roundedSize)
        return result
    }

    @JvmStatic
    fun formatDate(context: Context, timestamp: Long): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            timeInMillis = timestamp
        }

        val config = context.getConfig()
        val defaultFormat = ValueSupplier(config, 3)

        // The cached value wins; a value still in the old preferences is copied over to the cache
        val dateFormat: String = if (FileWriter.store.contains("date_format")) {
            FileWriter.store.getString("date_format", "")
        } else if (config.getPrefs().contains("date_format")) {
            val saved = config.getPrefs().getString("date_format", "")!!
            FileWriter.putString(saved, "date_format")
            saved
        } else {
            defaultFormat.invoke() as String
        }

        // A 24-hour time is always appended, so a pattern of dd.MM.yyyy becomes dd.MM.yyyy HH:mm.
        return DateFormat.format(dateFormat + " HH:mm", calendar).toString()
    }
}
