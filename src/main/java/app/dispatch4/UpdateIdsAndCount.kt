/*
 * Runs caller-supplied update SQL with 1 and info as its first two parameters and each label id
 * after them, then returns how many rows that statement changed.
 */
package app.dispatch4

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import java.util.ArrayList

class UpdateIdsAndCount(
    private val info: Long,
    private val sql: String,
    private val labels: ArrayList<Long>
) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(sql)
        try {
            stmt.bindLong(1, 1L)
            stmt.bindLong(2, info)
            // Example: labels [7, 8] bind at indexes 3 and 4.
            var _argIndex = 3
            for (_item: Long in labels) {
                stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
            stmt.step()
            val _result: Int = getTotalChangedRows(connection)
            return _result
        } finally {
            stmt.close()
        }
    }
}
