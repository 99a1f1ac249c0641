package gallery.hidepictures.photovault.lockgallery.biz.story

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates of the story titles, in the user's language: Chinese gets 年/月/日 patterns, every other
 * language the short month name ("Dec 14, 2026").
 */
object TimeFormatter {

    private fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language

    private fun format(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** The full date, e.g. "Dec 14, 2026" or "2026年12月14日". */
    @JvmStatic
    fun formatYearMonthDay(time: Long): String = format(if (isChinese()) "yyyy年M月d日" else "MMM d, yyyy", time)

    /** The start of a day range; the caller appends "-" and the end day, e.g. "Dec 3" + "-12". */
    @JvmStatic
    fun formatRangeStart(time: Long): String = format(if (isChinese()) "yyyy年M月d日" else "MMM d", time)

    /** The years of a year range, e.g. "2019" and "2023". */
    @JvmStatic
    fun formatYearRangeStart(time: Long): String = format("yyyy", time)

    @JvmStatic
    fun formatYearRangeEnd(time: Long): String = format(if (isChinese()) "yyyy年" else "yyyy", time)
}
