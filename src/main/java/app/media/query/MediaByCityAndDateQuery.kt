/*
 * Runs one story media query on a b_2 connection, keeping public, non-deleted media of types 1 and
 * 8 with storyRetrieveStatus 1. A row must have a local-time formatted date_taken equal to
 * dateValue, be taken before beforeTime and have the given city. Rows come back newest first,
 * capped at limit, each turned into a StoryPictureItem.
 */
package app.media.query

import app.errors.StoryPictureItem
import t2.*
import androidx.sqlite.SQLiteConnection as b_2

/**
 * The fields fill the five SQL placeholders in the order format, dateValue, beforeTime, city,
 * limit, which differs from constructor order.
 */
class MediaByCityAndDateQuery(
    val format: String?,
    val limit: Int,
    val dateValue: String?,
    val city: String?,
    val beforeTime: Long
) : (b_2) -> List<StoryPictureItem> {
    override fun invoke(connection: b_2): List<StoryPictureItem> {
        // date_taken is divided by 1000 before strftime, so it is kept in milliseconds: a value of
        // 1,500,000 is formatted as 1500 seconds after the epoch. beforeTime is a strict bound, so
        // a row taken exactly at beforeTime is left out.
        val statement =
            connection.g1("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND date_taken < ? AND addressCity = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC limit ?")
        try {
            var _argIndex = 1
            // Each nullable string takes its own branch when null, here for format and below for
            // dateValue and city.
            if (format == null) {
                statement.r(_argIndex)
            } else {
                statement.L(_argIndex, format)
            }
            _argIndex = 2
            if (dateValue == null) {
                statement.r(_argIndex)
            } else {
                statement.L(_argIndex, dateValue)
            }
            _argIndex = 3
            statement.n(_argIndex, beforeTime)
            _argIndex = 4
            if (city == null) {
                statement.r(_argIndex)
            } else {
                statement.L(_argIndex, city)
            }
            _argIndex = 5
            // limit is widened to Long for the last placeholder.
            statement.n(_argIndex, limit.toLong())
            val _tmpResult = ArrayList<app.errors.StoryPictureItem>()
            while (statement.e1()) {
                val _item: app.errors.StoryPictureItem
                val _tmpFullPath: String
                _tmpFullPath = statement.N0(0)
                val _tmpDateTaken: Long
                _tmpDateTaken = statement.getLong(1)
                val _tmpLng: Float
                // Coordinates are read as Double and narrowed to Float, which keeps about seven
                // significant digits.
                _tmpLng = statement.getDouble(2).toFloat()
                val _tmpLat: Float
                _tmpLat = statement.getDouble(3).toFloat()
                // addressCity may be NULL, so the column is checked first and the item's city
                // stays null in that case.
                val _tmpCity: String?
                if (statement.isNull(4)) {
                    _tmpCity = null
                } else {
                    _tmpCity = statement.N0(4)
                }
                // The sixth StoryPictureItem value is always null for rows from this query.
                _item = app.errors.StoryPictureItem(_tmpFullPath,_tmpDateTaken,_tmpLng,_tmpLat, _tmpCity, null)
                _tmpResult.add(_item)
            }
            return _tmpResult
        } finally {
            // Closing in finally releases the statement even when reading a row throws.
            statement.close()
        }
    }
}
