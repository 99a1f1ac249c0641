package holiday

import app.model.group.DateRangeBean
import jalvano.RangeQueryTask
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A holiday story rule: the photos taken on one day of the year, [dataKey] as "MM-dd" ("01-01"),
 * in any year. queryRanges lists that day of each year ("2023-01-01"); a story covers the whole
 * local day, midnight to midnight.
 */
abstract class HolidayTimeRule(dataKey: String) : RangeQueryTask(dataKey) {

    override fun getType(): Int = 1

    /** The first and last millisecond of the bean's day; 0 to 0 when its date does not parse. */
    override fun toRange(bean: DateRangeBean): Pair<Long, Long> {
        val day = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(bean.date)
        } catch (e: ParseException) {
            null
        } ?: return 0L to 0L
        val next = Calendar.getInstance().apply {
            time = day
            add(Calendar.DAY_OF_MONTH, 1)
        }
        return day.time to next.timeInMillis - 1
    }
}
