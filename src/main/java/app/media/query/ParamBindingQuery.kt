/*
 * Runs one caller-supplied SQL statement with five fixed leading parameters and a variable tail,
 * stepping it once and discarding any result rows.
 */
package app.media.query

import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

internal class ParamBindingQuery(
    private val sql: String,
    private val parentPath: String,
    private val filename: String,
    private val timestamp: Long,
    private val fullPath: String,
    private val flag: Boolean,
    private val typeCodes: List<String>,
) : FilterPredicate {
    override fun invoke(db: Any?): Any? {
        val connection = db as SQLiteConnection
        val stmt = connection.prepare(sql)
        try {
            stmt.bindText(1, parentPath)
            stmt.bindText(2, filename)
            stmt.bindLong(3, timestamp)
            stmt.bindText(4, fullPath)
            // The Boolean is stored as an integer, 1 for true and 0 for false.
            stmt.bindLong(5, (if (flag) 1 else 0).toLong())
            // typeCodes fill positions 6 onward, so sql needs exactly 5 + typeCodes.size
            // placeholders; with two codes they bind to 6 and 7.
            var idx = 6
            for (typeCode in typeCodes) {
                stmt.bindText(idx, typeCode)
                idx++
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
