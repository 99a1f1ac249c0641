package tracking

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import org.jetbrains.anko.db.MapRowParser

/**
 * Reads one row of the cleaner's name table ("b"): the language key in column "c" and the name
 * in that language in column "d", as a key to name pair (the callers make a map of them).
 * [notifyChange] counts the rows that the last statement on a connection changed.
 */
class ChangeCounter : MapRowParser<Pair<String, String>> {

    override fun parseRow(columns: Map<String, Any?>): Pair<String, String> =
        columns["c"].toString() to columns["d"].toString()

    companion object {
        /**
         * The rows that the statement last stepped on [connection] inserted, updated or deleted
         * (SQLite's changes()).
         */
        @JvmStatic
        fun notifyChange(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
    }
}
