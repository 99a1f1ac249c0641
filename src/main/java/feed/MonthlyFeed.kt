package feed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

/**
 * A feed of the story generation (StoryGenerationProcessor) read a month at a time, newest month
 * first: [prepare] lists the months holding items taken up to a time, [nextBatch] returns the
 * next month's items, and [restart] rewinds to the newest month. [total] and [consumed] count
 * items, so consumed / total is the share read so far.
 */
abstract class MonthlyFeed<T> {

    private var months: List<Pair<String, Int>> = emptyList()

    private var index = 0

    private var until = 0L

    /** Items in all listed months. */
    var total = 0
        private set

    /** Items in the months handed out since the last [restart]. */
    var consumed = 0
        private set

    /** The months holding items taken before [before], as ("2023-07", item count). */
    protected abstract fun loadMonths(before: Long): List<Pair<String, Int>>

    /** The items taken from [start] to [end], both included. */
    protected abstract fun loadItems(start: Long, end: Long): List<T>

    /** Lists the months up to [now] (items taken later are left for the next run) and rewinds. */
    fun prepare(now: Long) {
        until = now
        months = loadMonths(now + 1).filter { it.second > 0 }.sortedByDescending { it.first }
        total = months.sumOf { it.second }
        restart()
    }

    fun restart() {
        index = 0
        consumed = 0
    }

    fun hasMore(): Boolean = index < months.size

    /** The next month's items; months that turn out empty are skipped. Empty once all are read. */
    fun nextBatch(): List<T> {
        while (index < months.size) {
            val (month, count) = months[index++]
            consumed += count
            val range = monthRange(month) ?: continue
            val items = loadItems(range.first, min(range.second, until))
            if (items.isNotEmpty()) return items
        }
        return emptyList()
    }

    /** First and last millisecond of a "yyyy-MM" month in the local time zone, as strftime's 'localtime' groups it. */
    private fun monthRange(month: String): Pair<Long, Long>? {
        val start = try {
            SimpleDateFormat("yyyy-MM", Locale.US).parse(month) ?: return null
        } catch (e: ParseException) {
            return null
        }
        val calendar = Calendar.getInstance().apply {
            time = start
            add(Calendar.MONTH, 1)
        }
        return start.time to calendar.timeInMillis - 1
    }

    companion object {
        /** The strftime format the month groups are queried with. */
        const val MONTH_FORMAT = "%Y-%m"
    }
}
