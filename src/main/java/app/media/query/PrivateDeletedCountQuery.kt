/*
 * Counts private, deleted rows whose deleted_ts is at or below one bound and above two lower
 * bounds, and returns 0 if the query yields no row.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate

internal class PrivateDeletedCountQuery(
    private val maxDeletedTs: Long,
    private val minDeletedTs: Long,
    private val floorDeletedTs: Long,
) :
    FilterPredicate {
    override fun invoke(p1: Any): Any {
        // Both lower bounds apply, so max 1000, min 200 and floor 500 count the rows with 500 <
        // deleted_ts <= 1000.
        val c = (p1 as SqlConnection).prepare("SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts != 0 AND deleted_ts <= ? AND deleted_ts > ? AND deleted_ts > ?")
        return try {
            c.bindLong(1, maxDeletedTs)
            c.bindLong(2, minDeletedTs)
            c.bindLong(3, floorDeletedTs)
            val i =
                if (c.step()) {
                    c.getLong(
                        0,
                    ).toInt()
                } else {
                    0
                }
            i
        } finally {
            c.close()
        }
    }
}
