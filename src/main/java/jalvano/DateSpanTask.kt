/*
 * For each day bean, fetches the items taken between 05:00 and 08:59:59.999 local time on the date
 * in its morningOfDay text, read as year-month-day.
 */
package jalvano

import android.content.Context
import app.model.group.DayBean
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem
import java.util.Calendar

class DateSpanTask(
    minCount: Int,
    maxCount: Int
) : BeanQueryTask<DayBean>(minCount, maxCount) {
    override fun getType(): Int {
        return 1
    }

    override fun getId(): Int {
        return 115
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<DayBean> {
        return db.getAlbumDao(context).queryDays()
    }

    override fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: DayBean
    ): List<FeedItem> {
        val dateString = bean.morningOfDay
        val calendar = Calendar.getInstance()
        val parts = dateString.split("-").toTypedArray()
        try {
            // Fewer than three dash parts gives no items; extra parts after the day are ignored.
            if (parts.size < 3) {
                return emptyList()
            }
            val year = Integer.parseInt(parts[0])
            val month = Integer.parseInt(parts[1])
            val day = Integer.parseInt(parts[2])
            calendar[14] = 0
            // Calendar months start at 0, hence month - 1; field 14, the millisecond, was zeroed
            // first because this six-value set leaves it unchanged.
            calendar[year, month - 1, day, 5, 0] = 0
            val start = calendar.timeInMillis
            calendar[year, month - 1, day, 9, 0] = 0
            val end = calendar.timeInMillis - 1
            return db.getAlbumDao(context).queryItemsBetween(start, end)
        } catch (e: Exception) {
            return emptyList()
        }
    }
}
