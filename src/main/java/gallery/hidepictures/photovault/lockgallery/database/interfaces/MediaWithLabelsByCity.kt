/*
 * Lists media in one city whose formatted local date matches a given string and that were taken
 * before beforeTime, together with each item's stored label text. The rows must have
 * storyRetrieveStatus 1, be non-private, non-deleted and of type 1 or 8. The inner join keeps only
 * media that have a picture_signature row whose mediumPath equals full_path. Each row becomes a
 * FeedItem whose labels come from LabelConverter.parse, newest first, and the statement is closed
 * in finally.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import app.converters.LabelConverter
import feed.FeedItem

class MediaWithLabelsByCity(
    val timeFormat: String?,
    val formattedDate: String?,
    val beforeTime: Long,
    val city: String?,
    val options: MediaAdapterCallback,
) : (androidx.sqlite.SQLiteConnection) -> Any {

    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): Any {
        // Columns 0 to 4 are in the same order as in the other FeedItem queries, so the same
        // column indexes are used, and allLabels is the extra column 5.
        val _stmt = _connection.prepare("\n    SELECT m.full_path, m.date_taken, m.lngValue, m.latValue, m.addressCity, p.allLabels\n    FROM media m\n    INNER JOIN picture_signature p ON m.full_path = p.mediumPath\n    WHERE strftime(?, m.date_taken / 1000 , 'unixepoch', 'localtime') = ?\n      AND m.date_taken < ?\n      AND m.addressCity = ?\n      AND m.storyRetrieveStatus=1\n      AND m.is_private = 0\n      AND m.type in (1,8)\n      AND m.deleted_ts=0\n    ORDER BY m.date_taken DESC\n    ")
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
            // beforeTime is an exclusive bound compared against date_taken in milliseconds.
            _stmt.bindLong(_argIndex, beforeTime)
            _argIndex = 4
            if (city == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, city)
            }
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
                val _tmp: String?
                if (_stmt.isNull(5)) {
                  _tmp = null
                } else {
                  _tmp = _stmt.getText(5)
                }
                val _tmpLabels = LabelConverter.parse(_tmp)
                // Unlike the other FeedItem queries, the sixth argument carries the parsed labels.
                _item = FeedItem(_tmpFullPath,_tmpDateTaken,_tmpLongitude,_tmpLatitude,_tmpAddressCity,_tmpLabels)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
