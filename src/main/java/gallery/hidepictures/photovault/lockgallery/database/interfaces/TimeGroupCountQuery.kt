/*
 * Counts non-private, not deleted story media taken before a cutoff in fixed-width time buckets,
 * giving one CountBean per non-empty bucket.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import beans.CountBean

/**
 * Time-group count: buckets non-private media by (seconds / range) * range and counts each bucket.
 */
class TimeGroupCountQuery(
    val groupDuration: Int,
    val beforeTimestamp: Long,
) : Function1<SQLiteConnection, List<CountBean>> {
    override fun invoke(connection: SQLiteConnection): List<CountBean> {
        // Integer division floors each time to its bucket start: with groupDuration 3600 and
        // date_taken 7,300,000 ms, 7300 s divided by 3600 gives 2, then 2 × 3600 × 1000 gives
        // 7,200,000.
        connection.prepare(
            "SELECT (date_taken / 1000 / ?) * ? * 1000 AS time_group, COUNT(*) AS num FROM media WHERE date_taken < ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY time_group"
        ).use { statement ->
            statement.bindLong(1, groupDuration.toLong())
            statement.bindLong(2, groupDuration.toLong())
            statement.bindLong(3, beforeTimestamp)
            val results = mutableListOf<CountBean>()
            while (statement.step()) {
                results.add(CountBean(statement.getLong(0), statement.getLong(1).toInt()))
            }
            return results
        }
    }
}
