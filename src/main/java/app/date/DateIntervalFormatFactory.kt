package app.date

import android.icu.text.DateIntervalFormat
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * ICU interval formats (Android 7 and later) that write a date range the way
 * `DateUtils.formatDateRange` does with FORMAT_SHOW_DATE, FORMAT_SHOW_YEAR and FORMAT_SHOW_TIME:
 * the full month name, day, year, and the time in the locale's 12 or 24 hour style.
 */
@RequiresApi(Build.VERSION_CODES.N)
object DateIntervalFormatFactory {

    /** Year, month name, day, hour and minute. */
    const val SKELETON = "yMMMMdjm"

    @JvmStatic
    fun create(locale: Locale): DateIntervalFormat = DateIntervalFormat.getInstance(SKELETON, locale)
}
