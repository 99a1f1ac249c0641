/*
 * Runs SQL built by the caller with a list of bound values, in one of three result shapes chosen
 * by variant. Each call prepares, binds, steps and closes the statement.
 * ArrangeDeleteDao.deleteByPaths uses variant 0 with the IN list it builds.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.entities.FolderIdAndName

// variant 0 runs sql without reading rows, 1 reads id/name rows, other values read a single int from the first row
class PathListStatement(
    val variant: Int,
    val args: List<*>?,
    val sql: String,
) : Function1<SQLiteConnection, Any> {
    override fun invoke(_connection: SQLiteConnection): Any {
        when (variant) {
            0 -> {
                val _stmt: SQLiteStatement = _connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    // A null list binds one NULL at index 1, which is why the caller emits exactly
                    // one placeholder in that case.
                    if (args == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        // Each element must be a String, or the cast throws ClassCastException.
                        // The placeholder count in sql must equal the list size.
                        for (_item in args) {
                            _stmt.bindText(_argIndex, _item as String)
                            _argIndex++
                        }
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            1 -> {
                val _result: MutableList<FolderIdAndName> = mutableListOf()
                val _stmt: SQLiteStatement = _connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    // args must be non-null here, because !! throws NullPointerException on a null
                    // list.
                    for (_item in args!!) {
                        _stmt.bindText(_argIndex, _item as String)
                        _argIndex++
                    }
                    while (_stmt.step()) {
                        val _tmpId: Long
                        // The caller's SELECT must put the id in column 0 and the name in column
                        // 1.
                        _tmpId = _stmt.getLong(0)
                        val _tmpName: String
                        _tmpName = _stmt.getText(1)
                        _result.add(FolderIdAndName(_tmpId, _tmpName))
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            else -> {
                val _stmt: SQLiteStatement = _connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    for (_item in args!!) {
                        // Each value is cut to Int before binding, so 5000000000 is bound as
                        // 705032704.
                        _stmt.bindLong(_argIndex, (_item as Number).toInt().toLong())
                        _argIndex++
                    }
                    val _result: Int
                    // No row gives 0, which is indistinguishable from a first column holding 0.
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
