/*
 * Writes a directory's summary values into the directories row whose path equals the given path,
 * ignoring case, through the SQLiteConnection handed to invoke. Each call prepares the statement,
 * binds it, steps it once, closes it and returns Unit.
 */
package app.media.query

import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class DirectoryUpdateStatement(
    val mediaCount: Int,
    val mediaTypes: Int,
    val lastModified: Long,
    val dateTaken: Long,
    val size: Long,
    val thumbnail: String,
    val sortValue: String,
    val path: String,
) : FilterPredicate {
    override fun invoke(statement: Any): Any {
        val statement = (statement as SQLiteConnection).prepare("UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE")
        try {
            // Positions follow the placeholders in the SQL, not the constructor order: thumbnail
            // is 1, and path, used only in the WHERE clause, is 8.
            statement.bindText(1, thumbnail)
            statement.bindLong(
                2,
                mediaCount.toLong()
            )
            statement.bindLong(
                3,
                lastModified
            )
            statement.bindLong(4, dateTaken)
            statement.bindLong(5, size)
            statement.bindLong(
                6,
                mediaTypes.toLong()
            )
            statement.bindText(7, sortValue)
            statement.bindText(8, path)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
