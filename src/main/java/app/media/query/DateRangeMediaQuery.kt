/*
 * Lists public, non-deleted media of type 1 or 8 with story status 1 whose date_taken lies between
 * two bounds, newest first, together with each item's labels. A left join to picture_signature on
 * the media path keeps media that have no signature row, and their label column is then null. The
 * label text is turned into the item's label value by the converter on the supplied MediaDaoImpl.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import app.errors.StoryPictureItem

class DateRangeMediaQuery(
    private val startTime: Long,
    private val endTime: Long,
    private val labelReader: MediaDaoImpl,
) : ( SQLiteConnection) -> List<StoryPictureItem>
{
    override fun invoke(connection: SQLiteConnection): List<StoryPictureItem>
    {
        // Both date comparisons are inclusive, so media taken exactly on either bound are
        // included.
        connection.prepare(
            "SELECT m.full_path, m.date_taken, m.lngValue, m.latValue, m.addressCity, pl.allLabels " +
                    "FROM media m " +
                    "LEFT JOIN picture_signature pl ON m.full_path = pl.mediumPath " +
                    "WHERE m.date_taken <= ? AND m.date_taken >= ? " +
                    "AND m.storyRetrieveStatus = 1 AND m.is_private = 0 AND m.type in (1,8) " +
                    "AND m.deleted_ts = 0 " +
                    "ORDER BY m.date_taken DESC"
        ).use { stmt ->
            stmt.bindLong(1, startTime)
            stmt.bindLong(2, endTime)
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
                // A missing signature row or a null allLabels passes null to fromString, and the
                // converter decides what label value that yields.
                val _tmpViewTypes: String?
                if (stmt.isNull(5)) {
                    _tmpViewTypes = null
                } else {
                    _tmpViewTypes = stmt.getText(5)
                }
                // The converter runs once per row, inside the step loop.
                _item = StoryPictureItem(_tmpMediaPath,_tmpRealDate,_tmpLngValue,_tmpLtlValue,_tmpAddressCity,labelReader.labelListConverter.fromString(_tmpViewTypes))
                _result.add(_item)
            }
            return _result
        }
    }
}
