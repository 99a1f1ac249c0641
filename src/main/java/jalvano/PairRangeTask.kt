/*
 * Base for tasks that turn a RangeBean into start and end times through toRange. The items between
 * those times are queried. After the base class attaches items to a story, the story's location is
 * set from them.
 */
package jalvano

import android.content.Context
import app.model.group.Bean
import beans.RangeBean
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem
import app.story2.StoryBuilder

abstract class PairRangeTask<T : Bean>(
    minCount: Int,
    maxCount: Int
) : BeanQueryTask<RangeBean>(minCount, maxCount) {
    abstract fun toRange(bean: RangeBean): Pair<Long, Long>

    final override fun getType(): Int {
        return 1
    }

    final override fun queryBeans(
        db: DatabaseProvider,
        context: Context, bean: RangeBean
    ): List<FeedItem> {
        val range = toRange(bean)
        val start = range.first
        val end = range.second
        // A zero bound on either side, as toRange returns for a malformed period, means no query
        // is made.
        if (start == 0L || end == 0L) {
            return emptyList()
        }
        return db.getAlbumDao(context).queryItemsBetween(start, end)
    }

    final override fun attachItems(story: ImageStory, signatures: List<PictureSignature>) {
        super.attachItems(story, signatures)
        StoryBuilder.setLocationFromFeeds(story, signatures)
    }
}
