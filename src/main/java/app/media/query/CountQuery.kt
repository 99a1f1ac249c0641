/*
 * Runs caller-supplied counting SQL with the parent id and ids bound, and returns the first column
 * of the first row as an Int, or 0 when no row comes back.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate

internal class CountQuery(
    private val parentId: Long,
    private val sql: String,
    private val ids: List<Int>,
) : FilterPredicate {

    override fun invoke(p1: Any): Any {
        val c = (p1 as SqlConnection).prepare(sql)
        return try {
            // Position 1 holds parentId, so the ids fill positions 2 onward.
            var argIndex = 1 + 1
            c.bindLong(1, parentId)
            for (arg in ids) {
                c.bindLong(argIndex, (arg as Number).toInt().toLong())
                argIndex++
            }
            val i = if (c.step()) c.getLong(0).toInt() else 0
            i
        } finally {
            c.close()
        }
    }
}
