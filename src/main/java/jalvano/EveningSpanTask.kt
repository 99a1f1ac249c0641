/*
 * For each evening bean, fetches the items taken from 19:00 on the date in its nightOfDay text,
 * read as year-month-day, until 05:59:59.999 the next morning, local time.
 */
package jalvano

import android.content.Context
import app.model.group.EveningBean
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem
import java.util.Calendar

class EveningSpanTask(
    minCount: Int,
    maxCount: Int
) : BeanQueryTask<EveningBean>(minCount, maxCount) {
    override fun getType(): Int {
        return 1
    }

    override fun getId(): Int {
        return 116
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<EveningBean> {
        return db.getAlbumDao(context).queryEvenings()
    }

    override fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: EveningBean
    ): List<FeedItem> {
        val dateString = bean.nightOfDay
        val calendar = Calendar.getInstance()
        val parts = dateString.split("-").toTypedArray()
        try {
            if (parts.size < 3) {
                return emptyList()
            }
            val year = Integer.parseInt(parts[0])
            val month = Integer.parseInt(parts[1])
            val day = Integer.parseInt(parts[2])
            calendar[14] = 0
            calendar[year, month - 1, day, 19, 0] = 0
            val start = calendar.timeInMillis
            // Field 6 is the day of year; adding one rolls over month and year ends, so a 31
            // December date ends at 05:59:59.999 on 1 January of the next year.
            calendar.add(6, 1)
            // Hour of day, minute and second are then set to 06:00:00; the millisecond is still
            // zero from before.
            calendar[11] = 6
            calendar[12] = 0
            calendar[13] = 0
            val end = calendar.timeInMillis - 1
            return db.getAlbumDao(context).queryItemsBetween(start, end)
        } catch (e: Exception) {
            return emptyList()
        }
    }
}
