/*
 * Turns millisecond timestamps into localized date labels and splits media into date sections.
 * groupMediaByDate groups items by getGroupingKey(1026) and orders the keys numerically, newest
 * first. It labels each group through formatTimestamp and swaps in named strings for today and
 * yesterday. It returns a flat list with each header followed by its media, and it mutates those
 * media so their parentKey equals the label's hash. isInCurrentYear decides whether the long
 * format drops the year.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.content.Context
import android.icu.text.DateIntervalFormat
import android.icu.util.DateInterval
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import app.callbacks.Logger as CallbackDispatcher
import compare.CompareUtils as AppUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import np.NPFog

object DateSectionHelper {
    // Formats a millisecond timestamp string as a localized date label; non-numeric input gives ""
    fun formatTimestamp(context: Context, timestamp: String, showLongFormat: Boolean): String {
        return try {
            // Only a string of digits is formatted, so empty or negative input gives "".
            if (!timestamp.matches("[0-9]+".toRegex())) {
                ""
            } else {
                val locale = LanguageUtils.getDefaultLocale(context)
                // From API 24, ICU DateIntervalFormat is used; an interval whose start and end are
                // equal formats as a single date.
                if (Build.VERSION.SDK_INT >= 24) {
                    // The long format leaves out the year for dates in the current year ("MMMMd");
                    // the short format gives only month and year.
                    val skeleton = if (showLongFormat) {
                        if (isInCurrentYear(context, timestamp)) "MMMMd" else "yMMMd"
                    } else {
                        "yMMM"
                    }

                    DateIntervalFormat.getInstance(skeleton, locale)
                        .format(DateInterval(timestamp.toLong(), timestamp.toLong()))
                } else {
                    // This branch sets the default locale of the whole process as a side effect.
                    Locale.setDefault(locale)
                    if (showLongFormat) {
                        // The same year rule is applied here through DateUtils flags:
                        // FORMAT_SHOW_YEAR is added only outside the current year.
                        val flags = if (isInCurrentYear(context, timestamp)) {
                            DateUtils.FORMAT_SHOW_DATE
                        } else {
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                        }
                        DateUtils.formatDateRange(
                            context, Formatter(StringBuffer(50), locale),
                            timestamp.toLong(), timestamp.toLong(),
                            flags
                        ).toString()
                    } else {
                        (SimpleDateFormat(
                            "MMM yyyy",
                            LanguageUtils.getDefaultLocale(context)
                        ).format(timestamp.toLong()).toString())
                    }
                }
            }
        } catch (e: Exception) {
            // Errors such as a digit string too long for toLong are logged, and an empty label is
            // returned.
            CallbackDispatcher.logException(e, e)
            ""
        }
    }

    fun groupMediaByDate(context: Context, list: ArrayList<Medium>): ArrayList<CleanGroup> {
        val result = ArrayList<CleanGroup>()
        val groups = list.groupBy { it.getGroupingKey(1026) }
        // Keys are compared as numbers in descending order, so newer dates come first; a key that
        // isn't a number counts as 0.
        val sorted = groups.toSortedMap { a, b ->
            val bVal = b.toLongOrNull() ?: 0L
            val aVal = a.toLongOrNull() ?: 0L
            AppUtils.compareNullable(bVal, aVal)
        }

        // Labels of today and yesterday are replaced by their named strings
        val today = formatTimestamp(context, System.currentTimeMillis().toString(), true)
        // 86400000 ms is 24 hours. Because matching is done on formatted labels, any key that
        // falls on yesterday's calendar day gets the named string.
        val yesterday = formatTimestamp(context, (System.currentTimeMillis() - 86400000).toString(), true)

        for ((key, groupItems) in sorted) {
            var dateLabel = formatTimestamp(context, key, true)
            // The comparison is on formatted text, so keys with different times on today's date
            // all match.
            if (dateLabel == today) {
                dateLabel = context.getString(NPFog.d(2126241180))
            } else if (dateLabel == yesterday) {
                dateLabel = context.getString(NPFog.d(2126241469))
            }
            if (dateLabel.isEmpty()) {
                dateLabel = ""
            }

            val section = ThumbnailSection(dateLabel, groupItems.map { it.path.hashCode() }.toMutableList())
            result.add(section)
            // apply changes the caller's Medium objects in place, linking each one to its section
            // through the label's hash.
            result.addAll(groupItems.map { it.apply { parentKey = dateLabel.hashCode() } })
        }

        return result
    }

    /**
     * Formats the timestamp's year and compares it as text with the current Calendar year; any
     * exception gives false, so the year is then shown.
     */
    fun isInCurrentYear(context: Context, timestamp: String): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("yyyy", LanguageUtils.getDefaultLocale(context))
            val date = dateFormat.format(timestamp.toLong()).toString()
            val current = Calendar.getInstance().get(Calendar.YEAR).toString()
            return TextUtils.equals(date, current)
        } catch (e: java.lang.Exception) {
            CallbackDispatcher.logException(e, e)
            false
        }
    }
}
