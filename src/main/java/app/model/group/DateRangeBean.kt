/*
 * Turns a date string stored with a count into a start and end timestamp in milliseconds. It picks
 * year, month or day granularity by how many dash-separated parts the string has. getTimeRange
 * handles months and days itself and sends single-part strings to the companion's parseTimeRange,
 * which is also callable statically. Any parse failure returns 0L to 0L instead of throwing.
 */
package app.model.group

import java.util.Calendar

open class DateRangeBean(num:Int,val date: String) : Bean(num) {
    /**
     * 根据不同格式的日期字符串返回对应时间范围
     * date 支持的格式："2024" | "2024-05" | "2024-05-12"
     * @return Pair<开始时间戳(ms), 结束时间戳(ms)>
     */
    fun getTimeRange(): Pair<Long, Long> {
        // An empty date still splits into one part and goes to parseTimeRange; a string with four
        // or more parts gets 0L to 0L.
        val parts = date.split("-")
        return when (parts.size) {
            // 按年处理
            1 -> parseTimeRange(date)
            // 按月处理
            2 -> {
                if (parts.size != 2) return 0L to 0L
                try {
                    val year = parts[0].toInt()
                    val month = parts[1].toInt()
                    // Calendar.getInstance uses the default time zone, so ranges follow local
                    // time; the millisecond is zeroed here because set(year, month, day, h, m, s)
                    // leaves it unchanged.
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.MILLISECOND, 0)
                    }
                    // 起始：当月第一天 00:00:00
                    calendar.set(year, month - 1, 1, 0, 0, 0)
                    val start = calendar.timeInMillis

                    // 结束：下月第一天 00:00:00 - 1秒
                    calendar.set(year, month, 1, 0, 0, 0)
                    // The month passed above is the next month's zero-based index, and the lenient
                    // Calendar rolls it over, so "2024-12" gives 2025-01-01 00:00:00 and an end of
                    // 2024-12-31 23:59:59.
                    val end = calendar.timeInMillis - 1000
                    start to end
                } catch (e: Exception) {
                    // Non-numeric parts make toInt throw NumberFormatException, which ends up
                    // here.
                    0L to 0L
                }
            }
            // 按日处理
            3 -> {
                if (parts.size != 3) return 0L to 0L
                try {
                    val year = parts[0].toInt()
                    val month = parts[1].toInt()
                    val day = parts[2].toInt()

                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.MILLISECOND, 0)
                    }
                    // 起始：当天 00:00:00
                    calendar.set(year, month - 1, day, 0, 0, 0)
                    val start = calendar.timeInMillis

                    // 结束：当天 23:59:59
                    calendar.set(year, month - 1, day, 23, 59, 59)
                    // The millisecond stays 0, so the day ends at 23:59:59.000, the same cutoff
                    // the month and year branches reach by subtracting 1000 ms.
                    val end = calendar.timeInMillis
                    start to end
                } catch (e: Exception) {
                    0L to 0L
                }
            }
            else -> 0L to 0L
        }
    }

    /**
     * This is final, so subclasses such as SceneDateGroup print only date and count.
     */
    final override fun toString(): String {
        return "DateGroup(date='$date', num=$count)"
    }

    companion object {
        /**
         * 根据年份字符串返回对应时间范围
         * @param dateText 年份，如 "2024"
         * @return Pair<开始时间戳(ms), 结束时间戳(ms)>
         */
        @JvmStatic
        fun parseTimeRange(dateText: String): Pair<Long, Long> {
            return when (dateText.length) {
                // An empty string returns zeros without attempting toInt.
                0 -> 0L to 0L

                // 按年处理
                else -> {
                    try {
                        val year = dateText.toInt()
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.MILLISECOND, 0)
                        }
                        // 起始：当年第一天 00:00:00
                        calendar.set(year, 0, 1, 0, 0, 0)
                        val start = calendar.timeInMillis

                        // 结束：下一年第一天 00:00:00 - 1秒
                        calendar.set(year + 1, 0, 1, 0, 0, 0)
                        // Example: "2024" gives 2024-01-01 00:00:00 through 2024-12-31 23:59:59 in
                        // local time.
                        val end = calendar.timeInMillis - 1000
                        start to end
                    } catch (e: Exception) {
                        0L to 0L
                    }
                }
            }
        }
    }
}
