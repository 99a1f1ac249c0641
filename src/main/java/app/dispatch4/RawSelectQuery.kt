/*
 * Runs a caller-supplied SQL string and maps its rows to either date-group counts or folder rows.
 * Columns are read by name, so the SQL may select them in any order or leave some out. Arguments
 * come from the RoomRawQuery's binding function, applied to a statement prepared from sql, so that
 * string and the binder must agree on the number and order of placeholders.
 */
package app.dispatch4

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection as a_2
import androidx.sqlite.SQLiteStatement as c_2
import app.model.group.DateRangeBean
import app.gallery.model.FolderRow
import androidx.room.RoomRawQuery

// kind 0 reads date groups, any other kind reads folder rows.
class RawSelectQuery(
    private val sql: String,
    private val initializer: RoomRawQuery,
    private val kind: Int,
) : (a_2) -> Any? {
    override operator fun invoke(_connection: a_2): Any? = when (kind) {
        0 -> {
            val _stmt: c_2 = _connection.prepare(sql)
            try {
                initializer.getBindingFunction()(_stmt)
                val _cursorIndexOfDateGroup: Int = getColumnIndex(_stmt, "date_group")
                val _cursorIndexOfNum: Int = getColumnIndex(_stmt, "num")
                val _result: MutableList<DateRangeBean> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DateRangeBean
                    val _tmpDate_group: String
                    // A missing date_group column throws on the first row only, so a query that
                    // returns no rows still finishes with an empty list.
                    if (_cursorIndexOfDateGroup == -1) {
                        error("Missing value for a NON-NULL column \'date_group\', found NULL value instead.")
                    } else {
                        _tmpDate_group = _stmt.getText(_cursorIndexOfDateGroup)
                    }
                    val _tmpNum: Int
                    // A missing num column gives 0 for every row rather than failing.
                    if (_cursorIndexOfNum == -1) {
                        _tmpNum = 0
                    } else {
                        _tmpNum = _stmt.getLong(_cursorIndexOfNum).toInt()
                    }
                    _item = DateRangeBean(_tmpNum, _tmpDate_group)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        else -> {
            val _stmt: c_2 = _connection.prepare(sql)
            try {
                initializer.getBindingFunction()(_stmt)
                val _cursorIndexOfMediaTypes: Int = getColumnIndex(_stmt, "media_types")
                val _cursorIndexOfParentPath: Int = getColumnIndex(_stmt, "parent_path")
                val _result: MutableList<FolderRow> = mutableListOf()
                while (_stmt.step()) {
                    val _item: FolderRow
                    val _tmpMediaTypes: Int
                    if (_cursorIndexOfMediaTypes == -1) {
                        _tmpMediaTypes = 0
                    } else {
                        _tmpMediaTypes = _stmt.getLong(_cursorIndexOfMediaTypes).toInt()
                    }
                    val _tmpParentPath: String?
                    if (_cursorIndexOfParentPath == -1 || _stmt.isNull(_cursorIndexOfParentPath)) {
                        _tmpParentPath = null
                    } else {
                        _tmpParentPath = _stmt.getText(_cursorIndexOfParentPath)
                    }
                    // FolderRow is built empty and then filled through its mutable types and
                    // parentPath properties.
                    _item = FolderRow().apply {
                        this.types = _tmpMediaTypes
                        this.parentPath = _tmpParentPath
                    }
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
