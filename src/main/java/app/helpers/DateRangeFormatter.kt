/*
 * Turns a string of decimal digits, read as epoch milliseconds, into a localized date and time.
 * Any other input, or any failure, gives an empty string. On API 24 and up it formats a
 * zero-length interval through ApiHelpers and ApiWrappers, and below that it uses
 * DateUtils.formatDateRange with both ends equal.
 */
package app.helpers

import ads.inmobi.init.ExceptionLogger
import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import com.ga.editor.basecommon.language.LanguageUtils
import java.util.Formatter
import java.util.Locale

fun formatDateRange(context:Context,timestamp:String):String{
    return try {
        val numericCheck = "[0-9]+"
        val regex = Regex(numericCheck)

        // Rejects empty strings, signs and any non-digit, so toLong can only fail on overflow, for
        // example with twenty nines.
        if (!regex.matches(timestamp)) return ""

        val locale = LanguageUtils.getDefaultLocale(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            val formatter = ApiHelpers.createIntervalFormat(locale)

            ApiWrappers.noOp()

            val time = timestamp.toLong()

            // Start and end are the same instant, so a single moment is formatted, not a span.
            val dateInterval = ApiWrappers.createDateInterval(time,time)

            formatter.format(dateInterval)
        }else{
            // Sets the JVM default locale for the whole process, not just for this call.
            Locale.setDefault(locale)
            DateUtils.formatDateRange(context, Formatter(StringBuffer(50), locale),timestamp.toLong(),timestamp.toLong(),DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE).toString()
        }
    }catch (ex:Exception){
        // Any failure, including a toLong overflow, is logged and ends as an empty string.
        ExceptionLogger.logException(ex, ex)
        ""
    }
}

/** The date formatting above, for callers that reach it through one holder. */
object DateRangeFormatter {
    @JvmStatic
    fun formatDateRange(context: Context, timestamp: String): String =
        app.helpers.formatDateRange(context, timestamp)

    @JvmStatic
    fun format(context: Context, timestamp: String): String = app.helpers.formatDateRange(context, timestamp)

    @JvmStatic
    fun formatTimestampRange(context: Context, timestamp: String): String =
        app.helpers.formatDateRange(context, timestamp)

    /** True when the user chose to see extended details (full date and time ranges). */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        app.intent.PreferenceUtils.getConfig(context).extendedDetails
}
