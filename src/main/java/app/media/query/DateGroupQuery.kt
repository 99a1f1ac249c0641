/*
 * Counts non-private, non-deleted media of type 1 or 8 with storyRetrieveStatus 1 taken before a
 * cutoff. Rows are grouped by date_taken formatted in local time with dateFormat, and each group
 * becomes a DateGroup of count and label.
 */
package app.media.query

import app.timegroup.DateGroup
import androidx.sqlite.SQLiteConnection

class DateGroupQuery(val dateFormat: String, val beforeTime: Long) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val before = beforeTime
        val db = p1 as SQLiteConnection
        val sql = "SELECT strftime(?, date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media  WHERE date_taken < ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY date_group"
        val stmt = db.prepare(sql)
        try {
            stmt.bindText(1, dateFormat)
            // The cutoff is compared with raw date_taken, so beforeTime must be in milliseconds,
            // like the stored column.
            stmt.bindLong(2, before)
            val results = ArrayList<DateGroup>()
            while (stmt.step()) {
                val dateGroup = stmt.getText(0)
                val num = stmt.getLong(1).toInt()
                results.add(DateGroup(num, dateGroup))
            }
            return results
        } finally {
            stmt.close()
        }
    }
}
