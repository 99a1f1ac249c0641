/*
 * Loads year beans from 1 January 00:00:00.000 of the current year, local time, and fetches each
 * year's items by the year written as decimal text.
 */
package jalvano

import android.content.Context
import beans.YearBean
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem
import java.util.Calendar

class YearStartTask(
    minCount: Int,
    maxCount: Int
) : BeanQueryTask<YearBean>(minCount, maxCount) {
    override fun getType(): Int {
        return 1
    }

    override fun getId(): Int {
        return 134
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<YearBean> {
        val calendar = Calendar.getInstance()
        // Field 1 is the year; only it is kept from the current time, so a run on 15 May queries
        // from 1 January 00:00:00.000 of the same year.
        val year = calendar[1]
        // Fields up to the minute and then the second are reset here, and the milliseconds
        // after them.
        calendar[year, 0, 1, 0, 0] = 0
        calendar[Calendar.MILLISECOND] = 0
        return db.getAlbumDao(context).queryYearsSince(calendar.timeInMillis)
    }

    override fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: YearBean
    ): List<FeedItem> {
        return db.getAlbumDao(context).queryYearItems(bean.year.toString())
    }
}
