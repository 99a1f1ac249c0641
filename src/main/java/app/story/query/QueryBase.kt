package app.story.query

import android.content.Context
import app.database.access.StoryDataStore
import app.timegroup.QueryBean

/**
 * Base of the story group queries: loadGroups lists the groups (days, months, labels) found before
 * endTime, loadSignatures loads the pictures of one of those groups. [storyId] is the id the
 * factory creates the query with.
 */
abstract class QueryBase<T : QueryBean>(storyId: Int) {
    abstract fun getId(): Int

    abstract fun getWorkerType(): Int

    abstract fun loadGroups(database: StoryDataStore, mvdb: Context, endTime: Long): List<QueryBean.Bean>

    abstract fun loadSignatures(database: StoryDataStore, mvdb: Context, groupBean: QueryBean, endTime: Long): List<*>
}
