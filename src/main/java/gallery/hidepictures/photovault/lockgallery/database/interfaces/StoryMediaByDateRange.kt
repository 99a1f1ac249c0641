/*
 * Lists media whose date_taken falls between startTime and endTime (both ends included), newest
 * first, among rows with storyRetrieveStatus 1, not private, not deleted and of type 1 or 8. Each
 * row becomes a label-less FeedItem with path, time, coordinates and nullable city, read by fixed
 * column position in SELECT-list order. The statement is closed in finally.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

import feed.FeedItem

class StoryMediaByDateRange(
    val endTime: Long,
    val startTime: Long,
) : (SQLiteConnection) -> Any {

    override fun invoke(_connection: SQLiteConnection): Any {
        val _stmt = _connection.prepare("SELECT full_path, date_taken, lngValue,latValue,addressCity FROM media WHERE date_taken <= ? AND date_taken >= ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) and deleted_ts=0 ORDER BY date_taken DESC ")
        try {
            var _argIndex = 1
            // The first placeholder is the upper bound, so endTime is bound first; with startTime
            // after endTime the result is empty.
            _stmt.bindLong(_argIndex, endTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, startTime)

            val _result = ArrayList<FeedItem>()
            while (_stmt.step()) {
                val _item: FeedItem
                val _tmpFullPath: String
                _tmpFullPath = _stmt.getText(0)
                val _tmpDateTaken: Long
                _tmpDateTaken = _stmt.getLong(1)
                val _tmpLongitude: Float
                // Coordinates come back as doubles and are narrowed to Float.
                _tmpLongitude = _stmt.getDouble(2).toFloat()
                val _tmpLatitude: Float
                _tmpLatitude = _stmt.getDouble(3).toFloat()
                val _tmpAddressCity: String?
                if (_stmt.isNull(4)) {
                  _tmpAddressCity = null
                } else {
                  _tmpAddressCity = _stmt.getText(4)
                }
                _item = FeedItem(_tmpFullPath,_tmpDateTaken,_tmpLongitude,_tmpLatitude,_tmpAddressCity,null)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
