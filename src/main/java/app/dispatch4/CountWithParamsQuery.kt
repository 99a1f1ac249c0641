/*
 * Counts rows on a connection: binds the ids, then the threshold, and returns the first column as
 * an Int, or 0 when no row comes back.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection

class CountWithParamsQuery(
    val sql: String,
    val ids: List<Number>,
    val idCount: Int,
    val threshold: Long
) : (SQLiteConnection) -> Any? {
    override fun invoke(sqlConnection: SQLiteConnection): Any? {
        val st = sqlConnection.prepare(sql)
        try {
            var i = 1
            // Placeholders 1 to ids.size take the ids in list order.
            for (va in ids) { st.bindLong(i, va.toLong()); i++ }
            // With three ids and idCount 3, the threshold binds to placeholder 4.
            st.bindLong(idCount + 1, threshold)
            return if (st.step()) st.getLong(0).toInt() else 0
        } finally { st.close() }
    }
}
