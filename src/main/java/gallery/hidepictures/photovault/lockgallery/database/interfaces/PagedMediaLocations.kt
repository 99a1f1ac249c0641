/*
 * Pages through non-private, not deleted story media of types 1 and 8, newest first, reading each
 * row's path, time, coordinates and city into a FeedItem.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import feed.FeedItem

/**
 * Paged location query: non-private story media taken at or before the given time,
 * newest first, 100 per page starting at offset.
 */
class PagedMediaLocations(
    val dateTaken: Long,
    val offset: Int,
) : Function1<SQLiteConnection, List<FeedItem>> {
    override fun invoke(connection: SQLiteConnection): List<FeedItem> {
        connection.prepare(
            "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE date_taken <= ? AND is_private = 0 AND type in (1,8)  AND storyRetrieveStatus=1 AND deleted_ts=0 ORDER BY date_taken DESC LIMIT ? OFFSET ?"
        ).use { statement ->
            var i = 1
            statement.bindLong(i++, dateTaken)
            // The page size is fixed at 100, so offset 200 returns rows 201 to 300 in date_taken
            // DESC order; i++ keeps the three binds at 1, 2 and 3.
            statement.bindLong(i++, 100L)
            statement.bindLong(i++, offset.toLong())
            val result = mutableListOf<FeedItem>()
            // An empty page ends the loop at once and returns an empty list.
            while (statement.step()) {
                // addressCity may be NULL and is then passed as null; the last FeedItem argument
                // is always null here.
                result.add(
                    FeedItem(
                        statement.getText(0),
                        statement.getLong(1),
                        statement.getDouble(2).toFloat(),
                        statement.getDouble(3).toFloat(),
                        if (statement.isNull(4)) null else statement.getText(4),
                        null
                    )
                )
            }
            return result
        }
    }
}
