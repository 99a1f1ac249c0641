package app.query.group

import android.content.Context
import app.database.access.StoryDataStore
import com.lanbetec.photo.component.artificial.story.QueryEnvironment
import com.selvovan.room.bean.story.StoryContent

/**
 * Base of the story group queries: [queryGroups] lists the groups (days, months, years) of the
 * analysed photos after lastUid, [queryBetweenTime] loads the photos of one of those groups.
 * [groupId] is the id the factory creates the query with; [getId] is the story it produces and
 * [variant] its scene type.
 */
abstract class BaseQuery<T>(val groupId: Int) {
    abstract fun getId(): Int

    abstract fun variant(): Int

    abstract fun queryGroups(dataSource: StoryDataStore, context: Context, lastUid: Long): List<T>

    abstract fun queryBetweenTime(dataSource: QueryEnvironment, context: Context, bean: T, lastUid: Long): List<StoryContent>
}
