/*
 * Counts picture_signature rows whose createTime is earlier than the given value, reading the
 * single count column at index 0. The count is narrowed to Int, and a missing result row yields 0.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class PictureSignatureCountQuery(
    private val createTime: Long,
) : Function1<SQLiteConnection, Int> {
  override fun invoke(connection: SQLiteConnection): Int {
    val _sql: String = "SELECT count(1) FROM picture_signature WHERE createTime < ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, createTime)
      val _result: Int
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
