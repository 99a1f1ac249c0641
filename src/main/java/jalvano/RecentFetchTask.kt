package jalvano

import android.content.Context
import app.database.access.StoryDataStore as DatabaseProvider
import beans.CountBean
import feed.FeedItem

/**
 * Builds stories from the days of the last week before [snapshotTime]: each day with enough items
 * is a candidate, and its items are read back by the day's start.
 */
class RecentFetchTask(
    private val snapshotTime: Long
) : BeanQueryTask<CountBean>(5, 20) {
    override fun getType(): Int {
        return 1
    }

    // Story id guessed: 132, a date story id of StoryTitleManager that no task had.
    override fun getId(): Int {
        return 132
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<CountBean> {
        // The task's own time bounds the week, not the refresh time BeanTaskBase passes.
        val weekStart = this.snapshotTime - 7 * DAY_MS
        return db.getAlbumDao(context).queryDailyCounts(DAY_SECONDS, this.snapshotTime)
            .filter { it.time >= weekStart }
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
        const val DAY_MS = 86400_000L
    }
}
