package app.story3

import android.content.Context
import app.database.access.StoryDataStore
import app.story.query.QueryBase
import app.timegroup.DateGroup
import app.timegroup.QueryBean
import com.lanbetec.photo.component.artificial.story.PictureStoryManager

/**
 * 按时间段分组、按标签筛选的故事查询基类
 */
abstract class PictureStoryWorker2(factoryId: Int) :
    QueryBase<DateGroup>(factoryId) {


    override fun getWorkerType(): Int {
        return 0
    }

    final override fun loadSignatures(
        database: StoryDataStore,
        mvdb: Context,
        groupBean: QueryBean,
        endTime: Long
    ): List<*> {
        val group = groupBean as DateGroup
        val (start, end) = getRange(database, mvdb, group)
        return when {
            // A zero start or end from getRange means skip this group: no query runs and an empty
            // list is returned.
            0.toLong() != start && 0.toLong() != end -> {
                database.executeQuery(mvdb, "PRAGMA case_sensitive_like = true;")?.execute()
                val signatures = database.getAlbumDao(mvdb).getSignaturesBetweenTime(
                    start,
                    end,
                    endTime
                )
                signatures
            }
            else -> emptyList<Any?>()
        }
    }

    final override fun loadGroups(
        database: StoryDataStore,
        mvdb: Context,
        endTime: Long
    ): List<QueryBean.Bean> {
        database.executeQuery(mvdb, "PRAGMA case_sensitive_like = true;")?.execute()
        val groups = database.getAlbumDao(mvdb).getGroupsBetweenTime(
            getStartTime(),
            endTime,
            getLabel()
        )
        PictureStoryManager.logDebug(
            "StoryWorker",
            "${getId()}人像" + "，object和label共同筛选 按时间段分组，personNum=1, groupSize=${groups.size}, 图片的个数=${if (groups.isNotEmpty()) (groups[0] as DateGroup).num else ""}"
        )
        return groups
    }

    open fun getRange(
        database: StoryDataStore,
        mvdb: Context,
        groupBean: DateGroup
    ): Pair<Long, Long> {
        return groupBean.toTimeRange()
    }

    abstract fun getLabel(): String

    abstract fun getStartTime(): Long
}
