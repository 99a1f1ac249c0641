/*
 * Builds month beans from the period query and fetches each month's items by its monthOfYear text.
 */
package jalvano

import android.content.Context
import app.model.group.DateRangeBean
import app.model.group.MonthBean
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem

class MonthSummaryTask(
    minCount: Int,
    maxCount: Int
) : BeanQueryTask<MonthBean>(minCount, maxCount) {
    override fun getType(): Int {
        return 0
    }

    override fun getId(): Int {
        return 133
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<MonthBean> {
        // The period query gets the current time and the strftime-style pattern %Y-%m; each
        // returned row keeps only its count and date in the new MonthBean.
        return db.getAlbumDao(context).queryPeriods(
            System.currentTimeMillis(),
            "%Y-%m"
        ).map { bean: DateRangeBean ->
            MonthBean(
                bean.count,
                bean.date
            )
        }
    }

    override fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: MonthBean
    ): List<FeedItem> {
        return db.getAlbumDao(context).queryMonthItems(bean.monthOfYear)
    }
}
