/*
 * Lists media whose capture time falls in one bucket of period seconds, identified by the bucket's
 * start time in milliseconds, newest first, as label-less FeedItems. Rows must have
 * storyRetrieveStatus 1, be non-private, non-deleted and of type 1 or 8, and the statement is
 * closed in finally.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

import feed.FeedItem

class StoryMediaByPeriod(val period: Int,
                         val timestamp: Long) : (SQLiteConnection) -> Any {

    override fun invoke(_connection: SQLiteConnection): Any {
        // Integer division floors date_taken to a multiple of period seconds and scales it back to
        // milliseconds: for period 3600 and date_taken 7250000, 7250 / 3600 = 2 and 2 * 3600 *
        // 1000 = 7200000, which must equal timestamp. A period of 0 divides by zero, which SQLite
        // evaluates to NULL, so no row matches.
        val _stmt = _connection.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE (date_taken / 1000 / ?) * ? * 1000 = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, period.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, period.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, timestamp)
            val _result = ArrayList<FeedItem>()
            while (_stmt.step()) {
                val _item: FeedItem
                val _tmpFullPath: String
                _tmpFullPath = _stmt.getText(0)
                val _tmpDateTaken: Long
                _tmpDateTaken = _stmt.getLong(1)
                val _tmpLongitude: Float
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
