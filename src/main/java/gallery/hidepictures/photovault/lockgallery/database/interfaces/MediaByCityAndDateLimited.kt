/*
 * Selects the same rows as the unlimited city-and-date listing, newest first by date_taken, with a
 * fifth placeholder capping how many rows come back. Rows are mapped to label-less FeedItems, and
 * the statement is closed in finally.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

import feed.FeedItem

/**
 * The constructor's parameter order differs from the placeholder order; the binding below goes by
 * placeholder index, not by constructor position.
 */
class MediaByCityAndDateLimited(val timeFormat: String?,
                                val limit: Int,
                                val formattedDate: String?,
                                val city: String?,
                                val beforeTime: Long) : (SQLiteConnection) -> Any {

    override fun invoke(_connection: SQLiteConnection): Any {
        // Placeholders in order: strftime pattern, formatted date to match, exclusive upper time
        // bound in milliseconds, city, row limit.
        val _stmt = _connection.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND date_taken < ? AND addressCity = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC limit ?")
        try {
            var _argIndex = 1
            if (timeFormat == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, timeFormat)
            }
            _argIndex = 2
            if (formattedDate == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, formattedDate)
            }
            _argIndex = 3
            _stmt.bindLong(_argIndex, beforeTime)
            _argIndex = 4
            // A null city binds SQL NULL, which no row equals, so the result is an empty list.
            if (city == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, city)
            }
            _argIndex = 5
            // In SQLite a negative LIMIT means no limit, and 0 returns no rows.
            _stmt.bindLong(_argIndex, limit.toLong())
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
