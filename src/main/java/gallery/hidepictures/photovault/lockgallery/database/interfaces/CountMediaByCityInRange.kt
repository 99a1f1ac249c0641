/*
 * Counts media rows taken between startTime and endTime (both ends included) in one city, among
 * rows with storyRetrieveStatus 1, not private, not deleted and of type 1 or 8. The statement is
 * bound in placeholder order, stepped once and closed in finally, and the count comes back as an
 * Int typed as Any.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class CountMediaByCityInRange(
    val startTime: Long,
    val endTime: Long,
    val city: String?,
) : (SQLiteConnection) -> Any {

    override fun invoke(_connection: SQLiteConnection): Any {
        val _stmt = _connection.prepare("SELECT count(1) FROM media WHERE date_taken >= ? AND date_taken <= ?  AND storyRetrieveStatus=1 AND addressCity = ? AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, startTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, endTime)
            _argIndex = 3
            // A null city binds SQL NULL, and addressCity = NULL is never true, so the count comes
            // back 0.
            if (city == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, city)
            }
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Long
                _tmp = _stmt.getLong(0)
                _result = _tmp.toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
