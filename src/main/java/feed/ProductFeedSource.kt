package feed

import android.content.Context
import app.database.access.StoryDataStore

/**
 * The candidate feed of the story generation: the photos of the media table that stories may
 * show (PictureSignatureDao's story media), a month at a time, newest first. The strategies that
 * do not read labels (source type other than 0) build their stories from it.
 */
class ProductFeedSource(context: Context) : MonthlyFeed<FeedItem>() {

    private val dao = StoryDataStore().getAlbumDao(context.applicationContext)

    override fun loadMonths(before: Long): List<Pair<String, Int>> =
        dao.queryPeriods(before, MONTH_FORMAT).map { it.date to it.count }

    override fun loadItems(start: Long, end: Long): List<FeedItem> = dao.queryItemsBetween(start, end)
}
