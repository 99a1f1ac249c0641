/*
 * Turns a date string of one, two or three dash-separated numbers (year, year-month or
 * year-month-day) into start and end epoch milliseconds in the default time zone, returning (0, 0)
 * for anything it cannot parse.
 */
package app.timegroup

import java.util.Calendar
import kotlin.Pair

open class DateGroup(num: Int, val date: String) : TimeGroup(num) {

    final override fun toString(): String {
        return "DateGroup(date='$date', num=$num)"
    }

    // Converts "yyyy", "yyyy-MM" or "yyyy-MM-dd" into the start and end timestamps of that period.
    fun toTimeRange(): Pair<Long, Long> {
        val strings = date.split("-")
        // The count of dash-separated parts picks the period; an empty date splits into one empty
        // part and goes to parseDateRange, which returns (0, 0).
        return when (strings.size) {
            3 -> {
                try {
                    val y = strings[0].toInt()
                    val m = strings[1].toInt()
                    val dayOfMonth = strings[2].toInt()
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.MILLISECOND, 0)
                    // Calendar months are zero-based, hence m - 1; the default lenient calendar
                    // rolls an out-of-range day such as 02-30 into the next month.
                    calendar.set(y, m - 1, dayOfMonth, 0, 0, 0)
                    val startTime = calendar.timeInMillis
                    // The end is the last whole second of the day, because milliseconds were
                    // zeroed above.
                    calendar.set(y, m - 1, dayOfMonth, 23, 59, 59)
                    val endTime = calendar.timeInMillis
                    Pair(startTime, endTime)
                } catch (_: Exception) {
                    Pair(0L, 0L)
                }

            }
            2 -> {
                try {
                    val y = strings[0].toInt()
                    val m = strings[1].toInt()
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.set(y, m - 1, 1, 0, 0, 0)
                    val startTime = calendar.timeInMillis
                    // Here m is already the next month's zero-based index; for December it rolls
                    // into January of y + 1, and minus 1000 gives the month's last second.
                    calendar.set(y, m, 1, 0, 0, 0)
                    val endTime = calendar.timeInMillis - 1000
                    Pair(startTime, endTime)
                } catch (_: Exception) {
                    Pair(0L, 0L)
                }

            }
            1 -> {
                parseDateRange(date)
            }
            else -> {
                Pair(0L, 0L)
            }
        }
    }

    companion object {

        @JvmStatic
        fun parseDateRange(dateStr: String): Pair<Long, Long> {
            if (dateStr.isEmpty()) return Pair(0L, 0L)
            return try {
                val y = dateStr.toInt()
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.set(y, 0, 1, 0, 0, 0)
                val startTime = calendar.timeInMillis
                calendar.set(y + 1, 0, 1, 0, 0, 0)
                // For 2023 this gives 2023-01-01 00:00:00 to 2023-12-31 23:59:59.
                val endTime = calendar.timeInMillis - 1000
                Pair(startTime, endTime)
            } catch (_: Exception) {
                Pair(0L, 0L)
            }
        }

    }

}
