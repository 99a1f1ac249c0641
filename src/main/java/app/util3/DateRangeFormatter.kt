/*
 * Turns a digits-only timestamp string into localized date-and-time text. On API 24 and above it
 * uses a formatter from DateIntervalFormatFactory; below that it uses DateUtils.formatDateRange.
 * Both branches pass the same value as start and end, so the range covers a single instant.
 */
package app.util3

import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import ads.inmobi.init.ExceptionLogger as CallbackDispatcher
import app.helpers.ApiWrappers
import app.date.DateIntervalFormatFactory
import app.date.DateRangeFactory
import com.ga.editor.basecommon.language.LanguageUtils
import java.util.Formatter
import java.util.Locale

/**
 * Formats a numeric timestamp string as a localized date text; returns an empty
 * string for non-numeric input or when formatting fails.
 */
object DateRangeFormatter {
    fun formatTimestampRange(context: Context, timestamp: String): String {
        return try {
            val startTime = timestamp
            val endTime = timestamp

            // The regex must match the whole string, so "-5" or "12a" is rejected before parsing.
            // Digit strings too large for Long still throw in toLong and end up in the catch.
            if (!Regex("[0-9]+").matches(startTime)) {
                ""
            } else {
                val locale = LanguageUtils.getDefaultLocale(context)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val dtfInterval = DateIntervalFormatFactory.create(locale)
                    val dateRange = DateRangeFactory.create(
                        startTime.toLong(), endTime.toLong()
                    )
                    ApiWrappers.noOp()
                    dtfInterval.format(dateRange)
                } else {
                    // This sets the process-wide default locale, not just the locale for this
                    // call.
                    Locale.setDefault(locale)
                    // The flags request date, time and year. The StringBuffer capacity of 50 is
                    // only a starting size and grows as needed.
                    DateUtils.formatDateRange(
                        context,
                        Formatter(StringBuffer(50), locale),
                        startTime.toLong(),
                        endTime.toLong(),
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
                    ).toString()
                }
            }
        } catch (e: Exception) {
            // The same exception is passed as both arguments.
            CallbackDispatcher.logException(e, e)
            ""
        }
    }
}
