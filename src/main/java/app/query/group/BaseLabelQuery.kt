/*
 * Base for label-filtered queries over date groups. Subclasses supply labels and an SQLite
 * strftime pattern, and queryBetweenTime turns a group into a time range and fetches the matching
 * rows after lastUid.
 */
package app.query.group

import android.content.Context
import app.timegroup.DateGroup
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.QueryEnvironment as StoryDataSource
import app.database.access.StoryDataStore as DatabaseProvider

/**
 * 基础的分组查询
 */
abstract class BaseLabelQuery<T : DateGroup>(
    val objKey: String,
    val limit: Int,
    sceneType: Int,
) : BaseQuery<T>(sceneType) {


    override fun variant(): Int = 0

    /**
     * 不同日期格式获取
     */
    open fun dateFormat(): String {
        return "%Y-%m-%d"
    }

    /**
     * 标签
     */
    abstract fun labels(): List<String>

    override fun queryBetweenTime(
        dataSource: StoryDataSource,
        context: Context,
        bean: T,
        lastUid: Long,
    ): List<StoryContent> {
        val db = dataSource as DatabaseProvider
        // Case-sensitive LIKE is switched on for this connection before the label query runs.
        val (startTime, endTime) = bean.toTimeRange()
        // LIKE 匹配区分大小写
        db.executeQuery(context, "PRAGMA case_sensitive_like = true;")
            ?.execute()
        val labels = labels()
        // The query is built from the range bounds, lastUid for paging, objKey, limit and labels;
        // labels() is read once per call.
        val itemQuery = StoryBuilder.buildSignatureQuery(
            startTime,
            endTime,
            lastUid,
            objKey,
            limit,
            labels
        )
        return db.getAlbumDao(context).getListBetweenTimeByRaw(itemQuery)
    }
}
