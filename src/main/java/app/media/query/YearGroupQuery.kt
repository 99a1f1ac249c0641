/*
 * Counts media per local calendar year, limited to rows taken before the cutoff and matching fixed
 * status, privacy, type and deletion filters, and returns one YearGroupItem per year. The cutoff
 * binds to the single placeholder, and the statement is closed in finally even if a step throws.
 */
package app.media.query

import app.timegroup.YearGroupItem
import androidx.sqlite.SQLiteConnection
import functions.FilterPredicate

class YearGroupQuery(val cutoffTime: Long) : FilterPredicate {


    override fun `invoke`(p0: Any?): Any? {
        val conn = p0 as SQLiteConnection
        val builder = StringBuilder()
        // date_taken is divided by 1000 before 'unixepoch', so it is read as milliseconds.
        builder.append("select strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') as year_group, count(*) as num")
        builder.append(" from media where date_taken < ?  AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0")
        builder.append(" group by year_group")
        val sql = builder.toString()
        
        val stmt = conn.prepare(sql)
        val result = mutableListOf<YearGroupItem>()
        try {
            stmt.bindLong(1, cutoffTime)
            while (stmt.step()) {
                val year = stmt.getLong(0).toInt()
                val count = stmt.getLong(1).toInt()
                // YearGroupItem takes the count first and the year second.
                result.add(YearGroupItem(count, year))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
