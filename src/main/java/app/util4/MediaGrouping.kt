/*
 * Groups media into date sections and formats the labels those sections carry. groupMediaByDate
 * buckets media by their grouping key and orders the buckets newest first. It emits each bucket as
 * a ThumbnailSection header followed by its media. formatDateLabel turns a millisecond timestamp
 * string into a localized label, and isInCurrentYear decides whether that label includes the year.
 */
package app.util4

import ads.inmobi.init.ExceptionLogger
import android.content.Context
import android.icu.text.DateIntervalFormat
import android.icu.util.DateInterval
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import app.gallery.model.FolderList
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.Locale

object MediaGrouping {

    fun formatDateLabel(context: Context, timestampStr: String, textWithOriginal: Boolean): String {
        try {
            // Only all-digit strings are formatted. Anything else, including an empty string or a
            // value with a minus sign, yields an empty label.
            if (!timestampStr.matches("[0-9]+".toRegex())) {
                return ""
            }
            val locale = LanguageUtils.getDefaultLocale(context)
            // From API 24 the ICU interval formatter is used with a zero-length interval, so it
            // prints one date rather than a range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // With textWithOriginal the label is day-level and drops the year inside the
                // current year. Without it, only the month and year are shown.
                val skeleton = if (textWithOriginal) {
                    if (isInCurrentYear(context, timestampStr)) "MMMMd" else "yMMMd"
                } else {
                    "yMMM"
                }
                val format =
                    DateIntervalFormat.getInstance(skeleton, locale)
                return format.format(
                    DateInterval(
                        timestampStr.toLong(), timestampStr.toLong()
                    )
                )
            } else {
                // Below API 24 the process-wide default locale is replaced with the app's locale
                // before formatting. This affects every later default-locale call in the process.
                Locale.setDefault(locale)
                var androidFormatedDate: String
                if (!textWithOriginal) {
                    androidFormatedDate = SimpleDateFormat("MMM yyyy",
                    LanguageUtils.getDefaultLocale(
                        context
                    )
                ).format(timestampStr.toLong()).toString() }
                else {
                    val sb = StringBuffer(50)
                    val formatter = Formatter(sb, locale)
                    val flags = DateUtils.FORMAT_SHOW_DATE
                    // FORMAT_SHOW_YEAR is added only for dates outside the current year, matching
                    // the skeleton choice on newer releases.
                    androidFormatedDate = DateUtils.formatDateRange(
                        context, formatter, timestampStr.toLong(), timestampStr.toLong(),
                        if (isInCurrentYear(context, timestampStr)) flags else flags or DateUtils.FORMAT_SHOW_YEAR
                    ).toString() }
                return androidFormatedDate
            }
        } catch (e: Exception) {
            // Any parse or format failure is reported and becomes an empty label.
            ExceptionLogger.report(e, e)
            return ""
        }
    }

    fun groupMediaByDate(
        context: Context, mediaList: ArrayList<Medium>
    ): ArrayList<FolderList> {
        val folders: LinkedHashMap<String, ArrayList<Medium>> = LinkedHashMap()
        val result = ArrayList<FolderList>()

        for (medium in mediaList) {
            // Buckets are keyed by the medium's grouping key for mode 1026. The sort below and
            // formatDateLabel both read these keys as millisecond numbers.
            val date = medium.getGroupingKey(1026)
            if (!folders.containsKey(date)) {
                folders[date] = ArrayList()
            }

            folders[date]!!.add(medium)
        }

        // The comparator takes its parameters in swapped order, so larger keys come first.
        // Non-numeric keys count as 0 and land last; for example, keys "200", "100" and "x" come
        // out as 200, 100, x.
        val sortedFolders = folders.toSortedMap { it2, it1 ->
            compareValues(
                it1.toLongOrNull() ?: 0L, it2.toLongOrNull() ?: 0L
            )
        }

        // The LinkedHashMap is refilled from the sorted map, so the loop below follows the
        // newest-first order.
        folders.clear()
        for (entry in sortedFolders) {
            folders[entry.key] = entry.value
        }

        // Today's and yesterday's labels are computed once, with yesterday taken as exactly 24
        // hours before now. Section labels are then compared against them as plain strings.
        val todayStr = formatDateLabel(context, System.currentTimeMillis().toString(), true)
        val yesterdayStr = formatDateLabel(
            context, (System.currentTimeMillis() - 1000 * 60 * 60 * 24).toString(), true
        )

        for (entry in folders) {
            val firstVideo = entry.value
            var currDay = entry.key

            currDay =
                formatDateLabel(context, currDay, true)
            // A label equal to today's or yesterday's formatted date is replaced by the localized
            // Today or Yesterday string.
            currDay =
                when (currDay) {
                    todayStr -> context.getString(R.string.today)
                    yesterdayStr -> context.getString(R.string.yesterday)
                    else -> currDay
                }


            // The header lists the path hash of every medium in the bucket, in the order the media
            // were added.
            result.add(
                ThumbnailSection(
                    currDay.ifEmpty {
                        ""
                    }, ArrayList(firstVideo.map { it.path.hashCode() })
                )
            )

            // Each medium is changed in place to carry the hash of its final label, the same
            // string used as the header title, which ties the media to their section.
            result.addAll(firstVideo.map {
                it.parentKey = currDay.hashCode()
                it
            })
        }

        return result
    }

    /**
     * Compares the timestamp's year, formatted in the app's locale, with the calendar's current
     * year as text. Malformed input is reported and counts as not current.
     */
    fun isInCurrentYear(context: Context, timestampStr: String): Boolean {
        try {
            val photoYearFormated =
                SimpleDateFormat("yyyy", LanguageUtils.getDefaultLocale(context))
                    .format(timestampStr.toLong()).toString()
            if (TextUtils.equals(
                    photoYearFormated, Calendar.getInstance()[Calendar.YEAR].toString()
                )
            ) {
                return true
            }
        } catch (e: Exception) {
            ExceptionLogger.report(e, e)
        }
        return false
    }
}
