package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import feed.MediaSummary

/**
 * Runs a caller-built media query: each id is bound from index 1, then the limit is bound at
 * index bindCount + 1. Each row is read as (id, text column, long column).
 */
class MediaByIdsWithLimit(
    val sql: String,
    val ids: List<Int>,
    val bindCount: Int,
    val limit: Int,
) : Function1<SQLiteConnection, List<MediaSummary>> {
    override fun invoke(connection: SQLiteConnection): List<MediaSummary> {
        connection.prepare(sql).use { statement ->
            val _argIndex = intArrayOf(1)
            for (_item in ids) {
                statement.bindLong(_argIndex[0], _item.toLong())
                _argIndex[0]++
            }
            // The limit goes at bindCount + 1, so the caller's SQL must put its LIMIT placeholder
            // right after the bindCount id placeholders.
            statement.bindLong(bindCount + 1, limit.toLong())
            val _result = mutableListOf<MediaSummary>()
            while (statement.step()) {
                val _tmpId: Long = statement.getLong(0)
                // Column 1 is read as text and column 2 as long, but MediaSummary takes the date
                // before the city.
                val _tmpAddressCity: String = statement.getText(1)
                val _tmpDateTaken: Long = statement.getLong(2)
                _result.add(
                    MediaSummary(_tmpId, _tmpDateTaken, _tmpAddressCity)
                )
            }
            return _result
        }
    }
}
