/*
 * Reads one page of up to 100 non-private, not-deleted media rows taken at or before a cutoff,
 * newest first, as StoryPictureItem values holding path, time, coordinates and city.
 */
package app.media.query

import app.errors.StoryPictureItem
import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate

internal class LocationPageQuery(private val beforeDate: Long, private val offset: Int) :
    FilterPredicate {
    override fun invoke(p1: Any): Any {
        val c =
            (p1 as SqlConnection).prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE date_taken <= ? AND is_private = 0 AND type in (1,8)  AND storyRetrieveStatus=1 AND deleted_ts=0 ORDER BY date_taken DESC LIMIT ? OFFSET ?")
        return try {
            c.bindLong(1, beforeDate)
            // The page size is fixed at 100 and offset counts rows, so offset 200 returns rows 201
            // through 300 of the ordered result.
            c.bindLong(2, 100)
            c.bindLong(3, offset.toLong())
            val arrayList = ArrayList<StoryPictureItem>()
            while (c.step()) {
                // Coordinates are narrowed from double to Float, a NULL city stays null, and the
                // last field is always null.
                val myLocationItem =
                    StoryPictureItem(
                        c.getText(0),
                        c.getLong(1),
                        c.getDouble(2).toFloat(),
                        c.getDouble(3).toFloat(),
                        if (c.isNull(4)) null else c.getText(4),
                        null
                    )
                arrayList.add(myLocationItem)
            }
            arrayList
        } finally {
            c.close()
        }
    }
}
