package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

/**
 * Count query with a caller-built SQL string: cutoff is bound at index 1, then each id from
 * index 2. Returns the first column of the first row, or 0 when there is no row.
 */
class CountMediaByIds(
    val cutoff: Long,
    val sql: String,
    val ids: List<Int>,
) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int {
        // The SQL must have its cutoff placeholder first and exactly ids.size placeholders after
        // it. An empty ids binds only the cutoff.
        connection.prepare(sql).use { statement ->
            statement.bindLong(1, cutoff)
            for ((index, id) in ids.withIndex()) {
                statement.bindLong(index + 2, id.toLong())
            }
            // The count is narrowed to Int; a count above Int.MAX_VALUE would wrap.
            return if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }
}
