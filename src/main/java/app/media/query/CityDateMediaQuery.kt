/*
 * Returns public, non-deleted media of type 1 or 8 with story status 1, taken before a cutoff in
 * one city, whose local-time date, formatted by a strftime pattern the caller supplies, equals a
 * given string. Rows come newest first as StoryPictureItem values without labels.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import app.errors.StoryPictureItem

class CityDateMediaQuery(
    private val dateLimit: Long,
    private val dateFormat: String?,
    private val dateValue: String?,
    private val city: String?,
) : ( SQLiteConnection) -> List<StoryPictureItem>
{
    override fun invoke(connection: SQLiteConnection): List<StoryPictureItem>
    {
        // date_taken is divided by 1000 before 'unixepoch', so it holds milliseconds. With format
        // '%H' and value '09', photos taken during the local 9 o'clock hour match.
        connection.prepare(

            "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE " +
                    "strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ? " +
                    " AND date_taken < ? AND addressCity = ? " +
                    "AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC"
        ).use { stmt ->
            dateFormat?.let { stmt.bindText(1, it) } ?: stmt.bindNull(1)
            // A null date value or city turns its = comparison into NULL, so no row matches and
            // the list comes back empty.
            dateValue?.let { stmt.bindText(2, it) } ?: stmt.bindNull(2)
            stmt.bindLong(3, dateLimit)
            city?.let { stmt.bindText(4, it) } ?: stmt.bindNull(4)
            val _result = ArrayList<StoryPictureItem>()
            while (stmt.step()) {
                val _item: StoryPictureItem
                val _tmpMediaPath: String
                _tmpMediaPath = stmt.getText(0)
                val _tmpRealDate: Long
                _tmpRealDate = stmt.getLong(1)
                val _tmpLngValue: Float
                _tmpLngValue = stmt.getDouble(2).toFloat()
                val _tmpLtlValue: Float
                _tmpLtlValue = stmt.getDouble(3).toFloat()
                val _tmpAddressCity: String?
                if (stmt.isNull(4)) {
                    _tmpAddressCity = null
                } else {
                    _tmpAddressCity = stmt.getText(4)
                }
                // The label argument is null because this query does not join picture_signature.
                _item = StoryPictureItem(_tmpMediaPath,_tmpRealDate,_tmpLngValue,_tmpLtlValue,_tmpAddressCity,null)
                _result.add(_item)
            }
            return _result
        }
    }
}
