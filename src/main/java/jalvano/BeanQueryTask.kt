/*
 * Adapts BeanTaskBase so subclasses return plain FeedItems for a bean, which are converted to
 * PictureSignatures here.
 */
package jalvano

import android.content.Context
import app.model.group.Bean
import com.selvovan.room.bean.story.PictureSignature
import app.database.access.StoryDataStore as DatabaseProvider
import feed.FeedItem
import app.story2.BeanTaskBase
import app.story2.StoryBuilder

abstract class BeanQueryTask<T : Bean>(
    minCount: Int,
    maxCount: Int
) : BeanTaskBase<T>(minCount, maxCount) {
    abstract fun queryBeans(
        db: DatabaseProvider,
        context: Context,
        bean: T
    ): List<FeedItem>

    /**
     * Final so every subclass goes through queryBeans; snapshotTime is not passed on to it.
     */
    final override fun fetchBeans(
        db: DatabaseProvider,
        context: Context,
        bean: T,
        snapshotTime: Long
    ): List<PictureSignature> {
        return StoryBuilder.toSignatures(queryBeans(db, context, bean))
    }
}
