package jalvano

import android.content.Context
import app.database.access.StoryDataStore as DatabaseProvider
import beans.CountBean
import feed.FeedItem

/**
 * Builds stories from single past days: each day with enough items is a candidate (BeanTaskBase
 * picks among them), and its items are read back by the day's start.
 */
class DailyFetchTask : BeanQueryTask<CountBean>(5, 20) {
    override fun getType(): Int {
        return 1
    }

    // Story id guessed: a story id of StoryTitleManager that no task had.
    override fun getId(): Int {
        return 4418
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<CountBean> {
        return db.getAlbumDao(context).queryDailyCounts(DAY_SECONDS, System.currentTimeMillis())
    }

    override fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: CountBean
    ): List<FeedItem> {
        return db.getAlbumDao(context).querySpanItems(DAY_SECONDS, bean.time)
    }

    private companion object {
        const val DAY_SECONDS = 86400
    }
}
