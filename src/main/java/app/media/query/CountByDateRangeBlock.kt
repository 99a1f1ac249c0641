/*
 * Counts listed photos whose date_taken lies between startTime and endTime, with both ends
 * included.
 */
package app.media.query

import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class CountByDateRangeBlock(val endTime: Long, val startTime: Long) : FilterPredicate {
    override fun invoke(p1: Any?): Int {
        val connection = p1 as SQLiteConnection
        // endTime binds to the <= bound and startTime to >=, so passing startTime above endTime
        // yields 0.
        val stmt = connection.prepare("SELECT count(1) FROM media WHERE date_taken <= ? AND date_taken >= ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) and deleted_ts=0 ORDER BY date_taken DESC ")
        try {
            stmt.bindLong(1, endTime)
            stmt.bindLong(2, startTime)
            val _result: Int
            // A count query returns one row, so the else branch only guards the read.
            if (stmt.step()) {
                _result = stmt.getLong(0).toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            stmt.close()
        }
    }
}
