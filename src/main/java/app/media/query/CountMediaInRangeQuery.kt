/*
 * Counts public, non-deleted media of type 1 or 8 with story status 1 in one city whose date_taken
 * lies in an inclusive range.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection

class CountMediaInRangeQuery(
    private val startTime: Long,
    private val endTime: Long,
    private val city: String?,
) : ( SQLiteConnection) -> Int
{
    override fun invoke(connection: SQLiteConnection): Int
    {
        connection.prepare(
            "SELECT count(1) FROM media WHERE date_taken >= ? AND date_taken <= ?  " +
                    "AND storyRetrieveStatus=1 AND addressCity = ? " +
                    "AND is_private = 0 AND type in (1,8) AND deleted_ts=0 "
        ).use { stmt ->
            stmt.bindLong(1, startTime)
            stmt.bindLong(2, endTime)
            // A null city makes addressCity = NULL, which matches nothing, so the count is 0.
            city?.let { stmt.bindText(3, it) } ?: stmt.bindNull(3)
            var _result: Int = 0
            if (stmt.step()) {
                // count() yields one row, and its Long is narrowed to Int.
                _result = stmt.getLong(0).toInt()
            }
            return _result
        }
    }
}
