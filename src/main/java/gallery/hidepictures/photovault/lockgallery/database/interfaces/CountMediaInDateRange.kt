/*
 * Counts media rows whose date_taken lies between startTime and endTime (both ends included),
 * among rows with storyRetrieveStatus 1, not private, not deleted and of type 1 or 8. It steps the
 * single aggregate row and closes the statement in finally.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class CountMediaInDateRange(
    val endTime: Long,
    val startTime: Long,
) : (SQLiteConnection) -> Any {

    override fun invoke(_connection: SQLiteConnection): Any {
        val _stmt = _connection.prepare("SELECT count(1) FROM media WHERE date_taken <= ? AND date_taken >= ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) and deleted_ts=0 ORDER BY date_taken DESC ")
        try {
            var _argIndex = 1
            // The first placeholder is the upper bound, so endTime is bound before startTime; with
            // startTime above endTime the count is 0.
            _stmt.bindLong(_argIndex, endTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, startTime)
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
