package app.media.query

import androidx.sqlite.SQLiteConnection
import app.gallery.model.DateTaken

/**
 * Write step of DateTakenDaoImpl, run on a writable connection inside a transaction. kind 1 inserts
 * (or replaces) the single [value] row through the dao's insertion adapter.
 */
class OomHandler(
    private val kind: Int,
    private val owner: Any,
    private val value: Any?,
) : (SQLiteConnection) -> Any
{
    override fun invoke(connection: SQLiteConnection): Any
    {
        when (kind) {
            1 -> {
                val dao = owner as DateTakenDaoImpl
                dao.__insertionAdapterOfDateTaken.insert(connection, value as DateTaken)
                return Unit
            }

            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
