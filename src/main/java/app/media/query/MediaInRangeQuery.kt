/*
 * Returns the public, non-deleted story media of types 1 and 8 with storyRetrieveStatus 1 taken
 * from minTime through maxTime inclusive, newest first and unlimited in count, each row mapped to
 * a StoryPictureItem.
 */
package app.media.query

import app.errors.StoryPictureItem
import t2.*
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Both bounds are inclusive, so a row taken exactly at minTime or maxTime is kept; a minTime above
 * maxTime yields an empty list.
 */
class MediaInRangeQuery(
    val maxTime: Long,
    val minTime: Long
) : (b_2) -> List<StoryPictureItem> {
    override fun invoke(connection: b_2): List<StoryPictureItem> {
        val statement = connection.g1("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media  WHERE date_taken <= ? AND date_taken >= ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
        try {
            statement.n(1, maxTime)
            statement.n(2, minTime)
            val _tmpResult = ArrayList<app.errors.StoryPictureItem>()
            while (statement.e1()) {
                val _item: app.errors.StoryPictureItem
                val _tmpFullPath: String
                _tmpFullPath = statement.N0(0)
                val _tmpDateTaken: Long
                _tmpDateTaken = statement.getLong(1)
                val _tmpLng: Float
                // Coordinates are read as Double and narrowed to Float, and a NULL addressCity
                // becomes a null city in the item.
                _tmpLng = statement.getDouble(2).toFloat()
                val _tmpLat: Float
                _tmpLat = statement.getDouble(3).toFloat()
                val _tmpCity: String?
                if (statement.isNull(4)) {
                    _tmpCity = null
                } else {
                    _tmpCity = statement.N0(4)
                }
                // The sixth StoryPictureItem value is always null for rows from this query.
                _item = app.errors.StoryPictureItem(_tmpFullPath,_tmpDateTaken,_tmpLng, _tmpLat,_tmpCity, null)
                _tmpResult.add(_item)
            }
            return _tmpResult
        } finally {
            // Closing in finally releases the statement even when reading a row throws.
            statement.close()
        }
    }
}
