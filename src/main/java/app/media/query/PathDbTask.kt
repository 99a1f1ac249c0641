/*
 * Runs one of several path-keyed operations chosen by kind: case-insensitive deletes from
 * favorites or media, a per-day count query over media, or, for any other kind, a plain string
 * equality test. Each SQL branch prepares, uses and closes its own statement inside invoke.
 */
package app.media.query

import app.timegroup.DateGroup
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class PathDbTask(
    private val path: String,
    private val kind: Int,
) : FilterPredicate {
    override fun invoke(db: Any?): Any? {
        when (kind) {
            0 -> {
                val connection = db as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM favorites WHERE full_path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, path)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            1 -> {
                val connection = db as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM media WHERE full_path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, path)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            2 -> {
                val connection = db as SQLiteConnection
                // date_taken is divided by 1000 before the unixepoch conversion, so it is read as
                // milliseconds. The WHERE keeps rows whose local month-day equals path, narrowed
                // further by the fixed status, privacy, type and deletion filters, and the rows
                // are grouped by full local date.
                val query = "SELECT strftime(?, date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY date_group ORDER BY date_taken DESC"
                val statement = connection.prepare(query)
                try {
                    // The bind order follows the placeholders: the select's format, then the
                    // filter's format, then path, which must be in MM-DD form to match that day in
                    // every year.
                    statement.bindText(1, "%Y-%m-%d")
                    statement.bindText(2, "%m-%d")
                    statement.bindText(3, path)
                    val result = ArrayList<DateGroup>()
                    // Column 1 holds the count and column 0 the date label; this yields one
                    // DateGroup per distinct day, or an empty list when nothing matches.
                    while (statement.step()) {
                        result.add(
                            DateGroup(
                                statement.getLong(1).toInt(),
                                statement.getText(0)
                            )
                        )
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Here db must be a String or the cast throws; the comparison is case-sensitive,
                // unlike the SQL branches.
                val marker = db as String
                return marker == path
            }
        }
    }
}
