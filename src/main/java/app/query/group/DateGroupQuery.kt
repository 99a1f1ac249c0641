/*
 * Counts rows per calendar bucket, with the bucket size set by dateFormat(), filtered by object
 * count, labels and uid paging.
 */
package app.query.group

import android.content.Context
import app.timegroup.DateGroup
import app.story2.StoryBuilder
import app.database.access.StoryDataStore as DatabaseProvider
import app.db.SignatureQuery

/**
 * 基于日期的分组
 */
abstract class DateGroupQuery(objKey: String, limit: Int, sceneType: Int) :
    BaseLabelQuery<DateGroup>(objKey, limit, sceneType) {


    override fun queryGroups(
        dataSource: DatabaseProvider,
        context: Context,
        lastUid: Long,
    ): List<DateGroup> {
        dataSource.executeQuery(context, "PRAGMA case_sensitive_like = true;")
            ?.execute()
        // Rows stamped in the future are dropped by the createTime < now condition.
        val currentTime = System.currentTimeMillis()
        val dateFormat = dateFormat()
        val labels = labels()
        // 不要忘记设置格式为看得出的时间
        val rawQuery = buildString {
            // createTime is in milliseconds while unixepoch expects seconds, and 'localtime' makes
            // buckets follow the device zone. For example, with "%Y-%m" a row lands in a bucket
            // such as "2024-05".
            append(
                "SELECT strftime('$dateFormat', createTime / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num "
            )
            append(" FROM picture_signature WHERE ")
            StoryBuilder.appendObjectCountFilter(limit, objKey, this)
            append("createTime < $currentTime AND uid > $lastUid ")
            StoryBuilder.appendLabelFilter(this, labels)
            append(" GROUP BY date_group ORDER BY createTime DESC")
        }
        return dataSource.getAlbumDao(context).getGroupByRaw(SignatureQuery(rawQuery))
    }
}
