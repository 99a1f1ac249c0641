/*
 * Runs a SQL string built by the caller, binds its placeholders in order from args, and lets
 * queryKind choose how to bind and what to return. Kind 0 binds text and maps five date_takens
 * columns to DateTaken. Kind 1 binds text, steps once and returns the changed-row count, and any
 * other kind binds numbers and returns the first column of each row as Long. The placeholder count
 * in sql must equal args.size.
 */
package app.media.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.gallery.model.DateTaken

class InClauseQuery(
    private val queryKind: Int,
    private val args: List<*>,
    private val sql: String,
) : ( SQLiteConnection) -> Any
{
    override fun invoke(connection: SQLiteConnection): Any
    {
        return when (queryKind) {
            0 -> {connection.prepare(sql).use { stmt ->
                var _argIndex = 1
                for (_item in args) {
                    // Each element must be a String, or the cast fails.
                    stmt.bindText(_argIndex, _item as String)
                    _argIndex++
                }
                val _result = mutableListOf<DateTaken>()
                while (stmt.step()) {
                    val _item_1: DateTaken
                    val _tmpFullPath: String
                    _tmpFullPath = stmt.getText(0)
                    val _tmpFilename: String
                    _tmpFilename = stmt.getText(1)
                    val _tmpParentPath: String
                    _tmpParentPath = stmt.getText(2)
                    val _tmpLastFixed: Int
                    // Column 4 is last_fixed and column 3 is date_taken, in the order selected by
                    // DateTakenDaoImpl.getGroupsByPaths.
                    _tmpLastFixed = stmt.getLong(4).toInt()
                    val _tmpTaken: Long
                    _tmpTaken = stmt.getLong(3)
                    _item_1 = DateTaken(_tmpFullPath, _tmpLastFixed, _tmpFilename, _tmpParentPath, _tmpTaken)
                    _result.add(_item_1)
                }
                return _result
            }
            }



            1 -> {connection.prepare(sql).use { stmt ->
                var _argIndex = 1
                for (_item in args) {
                    stmt.bindText(_argIndex, _item as String)
                    _argIndex++
                }
                // A single step runs the write. getTotalChangedRows then reads SQLite's changes()
                // count for the most recent statement on this connection.
                stmt.step()
                val _result = getTotalChangedRows(connection)
                return _result
            }
            }

            else -> {connection.prepare(sql).use { stmt ->
                var _argIndex = 1
                for (_item in args) {
                    // Any Number is accepted and converted by toLong, so a Double of 2.9 binds as
                    // 2.
                    stmt.bindLong(_argIndex, (_item as Number).toLong())
                    _argIndex++
                }
                val _result = mutableListOf<Long>()
                while (stmt.step()) {
                    val _item_1: Long
                    // Only column 0 is read, and any further selected columns are ignored.
                    _item_1 = stmt.getLong(0)
                    _result.add(_item_1)
                }
                return _result
            }
            }
        }
    }
}
