/*
 * Task base, fixed at 2 to 20 items, that loads date-range beans for its dataKey and fetches the
 * items inside each bean's time range.
 */
package jalvano

import android.content.Context
import app.model.group.DateRangeBean
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem

abstract class RangeQueryTask(
    val dataKey: String
) : BeanQueryTask<DateRangeBean>(2, 20) {

    /**
     * Open so subclasses can derive the range differently; a zero start or end then makes
     * queryBeans return no items.
     */
    open fun toRange(bean: DateRangeBean): Pair<Long, Long> {
        return bean.getTimeRange()
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<DateRangeBean> {
        return db.getAlbumDao(context).queryRanges(dataKey)
    }

    final override fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: DateRangeBean
    ): List<FeedItem> {
        val range = toRange(bean)
        val start = range.first
        val end = range.second
        if (start == 0L || end == 0L) {
            return emptyList()
        }
        return db.getAlbumDao(context).queryRangeItems(start, end)
    }
}
