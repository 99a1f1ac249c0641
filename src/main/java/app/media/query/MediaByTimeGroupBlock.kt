/*
 * Lists, newest first, the photos of one time bucket and city together with their
 * picture_signature labels. Each row's date_taken goes through the same strftime expression as in
 * CityGroupCountBlock and is compared with timeGroupValue. So a bucket and city read from that
 * query, with the same format, select that group's members. Reading stops when step returns false,
 * and the statement is closed in finally.
 */
package app.media.query

import app.errors.StoryPictureItem
import converters.LabelListConverter
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class MediaByTimeGroupBlock(
    val timeFormat: String?, val timeGroupValue: String?, val dateLimit: Long, val city: String?, val settings: MediaDaoImpl,
) : FilterPredicate {
    override fun invoke(p1: Any?): MutableList<StoryPictureItem> {
        val connection = p1 as SQLiteConnection
        // The inner join drops media with no picture_signature row, so the list can be shorter
        // than the group's count.
        val stmt = connection.prepare(
            """
    SELECT m.full_path, m.date_taken, m.lngValue, m.latValue, m.addressCity, p.allLabels
    FROM media m
    INNER JOIN picture_signature p ON m.full_path = p.mediumPath
    WHERE strftime(?, m.date_taken / 1000 , 'unixepoch', 'localtime') = ?
      AND m.date_taken < ?
      AND m.addressCity = ?
      AND m.storyRetrieveStatus=1
      AND m.is_private = 0
      AND m.type in (1,8)
      AND m.deleted_ts=0
    ORDER BY m.date_taken DESC
    """,
        )
        try {
            // A null timeFormat, timeGroupValue or city binds NULL. Comparing with NULL never
            // matches, so the result is then empty.
            if (timeFormat == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, timeFormat)
            }
            if (timeGroupValue == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindText(2, timeGroupValue)
            }
            // dateLimit is an exclusive upper bound, in the units of date_taken.
            stmt.bindLong(3, dateLimit)
            if (city == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindText(4, city)
            }
            return ArrayList<StoryPictureItem>().apply {
                while (stmt.step()) {
                    val _tmpFullPath: String
                    _tmpFullPath = stmt.getText(0)
                    val _tmpDateTaken: Long
                    _tmpDateTaken = stmt.getLong(1)
                    val _tmpLngValue: Float
                    // Coordinates are read as double and narrowed to Float, which keeps about
                    // seven significant digits.
                    _tmpLngValue = stmt.getDouble(2).toFloat()
                    val _tmpLatValue: Float
                    _tmpLatValue = stmt.getDouble(3).toFloat()
                    val _tmpAddressCity: String?
                    if (stmt.isNull(4)) {
                        _tmpAddressCity = null
                    } else {
                        _tmpAddressCity = stmt.getText(4)
                    }
                    val _tmp_2: String?
                    if (stmt.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getText(5)
                    }
                    // The labels text, possibly null, becomes the item's label list through
                    // LabelListConverter.
                    val _tmpAllLabels = LabelListConverter.toLabelList(_tmp_2)
                    add(
                        StoryPictureItem(
                            _tmpFullPath,
                            _tmpDateTaken,
                            _tmpLngValue,
                            _tmpLatValue,
                            _tmpAddressCity,
                            _tmpAllLabels,
                        ),
                    )
                }
            }
        } finally {
            stmt.close()
        }
    }
}
