/*
 * Counts non-private, not-deleted media taken before a cutoff, grouped into buckets of groupSize
 * seconds, and returns each bucket's start in milliseconds with its row count.
 */
package app.media.query

import app.timegroup.TimeGroupCount
import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate

internal class TimeGroupCountQuery(private val groupSize: Int, private val beforeDate: Long) :
    FilterPredicate {

    override fun invoke(p1: Any): Any {
        // Integer division truncates to a bucket: with groupSize 86400, a date_taken of 90000000
        // gives 90000 / 86400 = 1, so time_group is 86400000.
        val c =
            (p1 as SqlConnection).prepare("SELECT (date_taken / 1000 / ?) * ? * 1000 AS time_group, COUNT(*) AS num FROM media WHERE date_taken < ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY time_group")
        return try {
            c.bindLong(1, groupSize.toLong())
            c.bindLong(2, groupSize.toLong())
            c.bindLong(3, beforeDate)
            val arrayList = ArrayList<TimeGroupCount>()
            while (c.step()) {
                arrayList.add(TimeGroupCount(c.getLong(0), c.getLong(1).toInt()))
            }
            arrayList
        } finally {
            c.close()
        }
    }
}
