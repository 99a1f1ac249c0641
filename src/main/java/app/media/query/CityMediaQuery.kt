/*
 * Fetches the newest media row that matches a city and a formatted local-time date. The row must
 * be non-private and not deleted, have type 1 or 8, and have storyRetrieveStatus 1. It runs on the
 * connection passed to invoke, binds the three constructor values to the placeholders in order,
 * and returns the row as a StoryPictureItem in a list.
 */
package app.media.query

import app.errors.StoryPictureItem
import androidx.sqlite.SQLiteConnection

class CityMediaQuery(
    val dateFormat: String?,
    val dateValue: String?,
    val city: String?
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val db = p1 as SQLiteConnection
        // date_taken is in milliseconds and is divided by 1000 for 'unixepoch'; integer division
        // truncates, so 1999 becomes second 1. Because of LIMIT 1, the list holds zero or one
        // item.
        val sql = "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND storyRetrieveStatus=1 AND addressCity = ? AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC limit 1"
        val stmt = db.prepare(sql)
        try {
            // A null value binds SQL NULL. Any NULL among format, date or city makes its
            // comparison NULL, so no row matches and the list is empty.
            if (dateFormat == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, dateFormat)
            }
            if (dateValue == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindText(2, dateValue)
            }
            if (city == null) {
                stmt.bindNull(3)
            } else {
                stmt.bindText(3, city)
            }
            val results = ArrayList<StoryPictureItem>()
            while (stmt.step()) {
                val fullPath = stmt.getText(0)
                val dateTaken = stmt.getLong(1)
                val lng = stmt.getDouble(2).toFloat()
                val lat = stmt.getDouble(3).toFloat()
                // Only addressCity is null-checked. Column 0 is read as text directly, and the
                // coordinates are narrowed from Double to Float.
                val addressCity = if (stmt.isNull(4)) null else stmt.getText(4)
                results.add(StoryPictureItem(fullPath, dateTaken, lng, lat, addressCity, null))
            }
            return results
        } finally {
            stmt.close()
        }
    }
}
