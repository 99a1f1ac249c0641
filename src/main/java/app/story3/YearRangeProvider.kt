/*
 * Story of the past year. loadGroups takes today's midnight moved back one year as its start time.
 * getRange cuts each group's span so that it ends at that same mark, and drops groups that begin
 * after it.
 */
package app.story3

import android.content.Context
import app.database.access.StoryDataStore
import app.timegroup.DateGroup
import java.util.Calendar

//去年/去年这个时候
class YearRangeProvider(id: Int) : PictureStoryWorker2(id) {

    override fun getWorkerType(): Int {
        return 1
    }

    override fun getId(): Int {
        return 217
    }

    // No label filter: an empty label matches every picture of the span.
    override fun getLabel(): String = ""

    override fun getStartTime(): Long {
        // Example: at 15:30 on any day, the time is zeroed to 00:00 and then moved back one year.
        // The result is recomputed on every call.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.YEAR, -1)
        return calendar.timeInMillis
    }

    override fun getRange(
        database: StoryDataStore,
        mvdb: Context,
        group: DateGroup
    ): Pair<Long, Long> {
        val range = DateGroup.parseDateRange(group.date)
        val lastYearStartTime = getStartTime()
        // Returning (0, 0) makes the base loadSignatures skip the group. A group starting before
        // the mark keeps its own start.
        return if (range.first > lastYearStartTime) {
            Pair(0L, 0L)
        } else {
            Pair(range.first, lastYearStartTime)
        }
    }
}
