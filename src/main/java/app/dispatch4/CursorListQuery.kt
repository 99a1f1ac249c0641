// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import functions.FilterPredicate
import app.gallery.model.FolderRow
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.timegroup.DateSceneGroup

/**
 * Runs the same sql on whatever connection invoke receives. kind chooses the row shape: 0 gives
 * DateSceneGroup rows and every other value gives FolderRow rows, while mapper supplies the
 * argument bindings.
 */
class CursorListQuery(
    val sql: String,
    val mapper: androidx.room.RoomRawQuery,
    val kind: Int
) : FilterPredicate {
    /**
     * Columns are found by name, so their order in sql does not matter. A missing num column
     * yields 0 for every row. A missing scene_group or date_group column fails only once a row is
     * stepped, so a query that matches no rows still returns an empty list.
     */
    private fun callableStmt(p1: SqlConnection): List<DateSceneGroup> {
        val _stmt: SqlStatement = p1.prepare(sql)
        try {
            // Arguments must be bound after prepare and before the first step; in SQLite,
            // placeholders left unbound read as NULL.
            mapper.getBindingFunction().invoke(_stmt)
            // getColumnIndex returns -1 for an absent column instead of throwing, and the per-row
            // checks below rely on that.
            val _columnIndexOfSceneGroup: Int = getColumnIndex(_stmt, "scene_group")
            val _columnIndexOfDateGroup: Int = getColumnIndex(_stmt, "date_group")
            val _columnIndexOfNum: Int = getColumnIndex(_stmt, "num")
            val _result: MutableList<DateSceneGroup> = mutableListOf<DateSceneGroup>()
            while (_stmt.step()) {
                val _item: DateSceneGroup
                val _tmpSceneGroup: String
                if (_columnIndexOfSceneGroup == -1) {
                    error("Missing value for a NON-NULL column 'scene_group', found NULL value instead.")
                } else {
                    _tmpSceneGroup = _stmt.getText(_columnIndexOfSceneGroup)
                }
                val _tmpDateGroup: String
                if (_columnIndexOfDateGroup == -1) {
                    error("Missing value for a NON-NULL column 'date_group', found NULL value instead.")
                } else {
                    _tmpDateGroup = _stmt.getText(_columnIndexOfDateGroup)
                }
                val _tmpNum: Int
                if (_columnIndexOfNum == -1) {
                    _tmpNum = 0
                } else {
                    // toInt keeps only the low 32 bits of the 64-bit value, so 4294967297 becomes
                    // 1.
                    _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
                }
                // The arguments go in the order num, date, scene, which is the reverse of the
                // lookups above.
                _item = DateSceneGroup(_tmpNum,_tmpDateGroup,_tmpSceneGroup)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on success, on a failed binding and on the error above alike, so the statement
            // is released in every case.
            _stmt.close()
        }
    }

    /**
     * Never fails on missing columns. media_types falls back to 0, and parent_path becomes null
     * both when its column is absent and when the row holds SQL NULL.
     */
    private fun callableStmt_1(p1: SqlConnection): List<FolderRow> {
        val _stmt: SqlStatement = p1.prepare(sql)
        try {
            mapper.getBindingFunction().invoke(_stmt)
            val _columnIndexOfMediaTypes: Int = getColumnIndex(_stmt, "media_types")
            val _columnIndexOfParentPath: Int = getColumnIndex(_stmt, "parent_path")
            val _result: MutableList<FolderRow> = mutableListOf<FolderRow>()
            while (_stmt.step()) {
                val _item: FolderRow
                val _tmpMediaTypes: Int
                if (_columnIndexOfMediaTypes == -1) {
                    _tmpMediaTypes = 0
                } else {
                    _tmpMediaTypes = _stmt.getLong(_columnIndexOfMediaTypes).toInt()
                }
                val _tmpParentPath: String?
                if (_columnIndexOfParentPath == -1 || _stmt.isNull(_columnIndexOfParentPath)) {
                    _tmpParentPath = null
                } else {
                    _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
                }
                // FolderRow is built empty and then filled through its properties.
                _item = FolderRow()
                _item.types=_tmpMediaTypes
                _item.parentPath=_tmpParentPath
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Any kind other than 0 takes the FolderRow path. p1 must be a SQLiteConnection, or the cast
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return callableStmt(p1 as SqlConnection)
            else -> return callableStmt_1(p1 as SqlConnection)
        }
    }
}
