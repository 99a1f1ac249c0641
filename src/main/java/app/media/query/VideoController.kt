package app.media.query

import androidx.sqlite.SQLiteConnection
import app.gallery.model.DateTaken

/**
 * Single-row read of date_takens, run by DateTakenDaoImpl on a read-only connection. queryKind 0
 * returns the row whose full_path equals [path] (ignoring ASCII case), or null when there is none.
 */
class VideoController(
    private val path: String,
    private val queryKind: Int,
) : (SQLiteConnection) -> Any?
{
    override fun invoke(connection: SQLiteConnection): Any?
    {
        when (queryKind) {
            0 -> {connection.prepare("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE full_path = ? COLLATE NOCASE").use { stmt ->
                stmt.bindText(1, path)
                // Column indexes follow the SELECT list above; only the first row is read.
                if (!stmt.step()) {
                    return null
                }
                val _tmpFullPath: String = stmt.getText(0)
                val _tmpFilename: String = stmt.getText(1)
                val _tmpParentPath: String = stmt.getText(2)
                val _tmpTaken: Long = stmt.getLong(3)
                val _tmpLastFixed: Int = stmt.getLong(4).toInt()
                return DateTaken(_tmpFullPath, _tmpLastFixed, _tmpFilename, _tmpParentPath, _tmpTaken)
            }
            }

            else -> throw IllegalArgumentException("unknown query kind $queryKind")
        }
    }
}
