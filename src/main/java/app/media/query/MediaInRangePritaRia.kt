/*
 * Loads public, non-deleted story media of types 1 and 8 with storyRetrieveStatus 1 whose
 * date_taken lies between minTime and maxTime, both ends included, newest first and with no row
 * cap; its SQL and mapping match MediaInRangeQuery apart from whitespace and keyword case.
 */
package app.media.query

import app.errors.StoryPictureItem
import t2.*
import androidx.sqlite.SQLiteConnection as b_2

/**
 * maxTime fills the first placeholder and minTime the second; if minTime is greater than maxTime,
 * no row matches and the list is empty.
 */
class MediaInRangePritaRia(
    val maxTime: Long,
    val minTime: Long
) : (b_2) -> List<StoryPictureItem> {
    override fun invoke(connection: b_2): List<StoryPictureItem> {
        val statement = connection.g1("SELECT full_path, date_taken, lngValue,latValue,addressCity FROM media WHERE date_taken <= ? AND date_taken >= ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) and deleted_ts=0 ORDER BY date_taken DESC ")
        try {
            statement.n(1, maxTime)
            statement.n(2, minTime)
            val _tmpResult = ArrayList<StoryPictureItem>()
            while (statement.e1()) {
                val _item: StoryPictureItem
                val _tmpFullPath: String
                _tmpFullPath = statement.N0(0)
                val _tmpDateTaken: Long
                _tmpDateTaken = statement.getLong(1)
                val _tmpLng: Float
                // Longitude and latitude are read as Double and narrowed to Float; addressCity
                // stays null when the column is NULL.
                _tmpLng = statement.getDouble(2).toFloat()
                val _tmpLat: Float
                _tmpLat = statement.getDouble(3).toFloat()
                val _tmpCity: String?
                if (statement.isNull(4)) {
                    _tmpCity = null
                } else {
                    _tmpCity = statement.N0(4)
                }
                _item = StoryPictureItem(_tmpFullPath,_tmpDateTaken,_tmpLng, _tmpLat,_tmpCity, null)
                _tmpResult.add(_item)
            }
            return _tmpResult
        } finally {
            // Closing in finally releases the statement even when reading a row throws.
            statement.close()
        }
    }
}
