/*
 * Runs a one-row SQL query on the SQLiteConnection passed to invoke, binding the entries of args
 * in order to the statement's placeholders. Kind 0 binds each argument as an integer and returns
 * the first column as an Int, or 0 when no row comes back. Any other kind binds each argument as
 * text and wraps the first column in a SizeCount, throwing when no row comes back. In both cases
 * the statement is closed in finally.
 */
package app.media.query

import app.gallery.model.SizeCount
import androidx.sqlite.SQLiteConnection
import functions.FilterPredicate

class CountQuery2(
    val kind: Int,
    val args: List<*>,
    val sql: String,
) : FilterPredicate {
    override fun invoke(o: Any?): Any? {
        when(kind) {
            0 -> {
                var items = args as List<Any?>
                var _sql_term = sql as String
                val _stmt = (o as SQLiteConnection).prepare(_sql_term)
                val _result: Int
                try {
                    // Placeholders are numbered from 1, so args [3, 7] binds 3 to the first ? and
                    // 7 to the second.
                    var _argIndex = 1
                    for (_item in items) {
                        // Each argument must be a Number; fractions are truncated, so 3.9 binds as
                        // 3.
                        val _tmp = (_item as Number).toInt()
                        _stmt.bindLong(_argIndex, _tmp.toLong())
                        _argIndex++
                    }
                    // Only the first row is read, and any further rows are ignored.
                    _result = if ((_stmt.step())) {
                        _stmt.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            else -> {
                var items = args as List<Any?>
                var _sql_term = sql as String
                val _stmt = (o as SQLiteConnection).prepare(_sql_term)
                try {
                    var _argIndex = 1
                    for (_item in items) {
                        // Each argument must be a non-null String, or the cast throws.
                        val _tmp = _item as String
                        _stmt.bindText(_argIndex, _tmp)
                        _argIndex++
                    }
                    val _result: SizeCount?
                    if (_stmt.step()) {
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(0)
                        _result = SizeCount(_tmpSize)
                    } else {
                        _result = null
                    }
                    // An empty result becomes an IllegalStateException rather than a null return.
                    if (_result == null) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.models.SizeCount>.")
                    }
                    return _result as SizeCount
                } finally {
                    _stmt.close()
                }
            }
        }

    }
}
