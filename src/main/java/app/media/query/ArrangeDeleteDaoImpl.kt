/*
 * Stores and clears arrange_delete entries by path, and counts the entries whose media is still
 * shown. Each method runs its SQL through performBlocking on the given database. saveArrange
 * passes the entity to the nested adapter, which prepares createQuery and fills its eleven
 * placeholders through bind. Path deletes ignore ASCII case, so '/a/B.jpg' removes a stored
 * '/A/b.jpg'.
 */
package app.media.query

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import androidx.sqlite.SQLiteStatement as SqlStatement

class ArrangeDeleteDaoImpl(val database: RoomDatabase) : ArrangeDeleteDao {
    val insertionAdapter = ArrangeDeleteInsertionAdapter()
    override fun saveArrange(delete: ArrangeDelete) {
        // The flags ask for a writable connection inside a transaction. With INSERT OR REPLACE, a
        // row that clashes on a key or unique column is replaced instead of failing the call.
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            insertionAdapter.insert(connection, delete)
        }
    }

    /**
     * Rows of arrange_delete whose media is still listed: not trashed, private or favorite. The
     * inner join drops paths with no media row.
     */
    override fun countPending(): Int =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            connection.prepare(
                "SELECT count(*) FROM arrange_delete INNER JOIN media ON arrange_delete.path = media.full_path where media.deleted_ts = 0 and media.is_private = 0 and media.is_favorite = 0"
            ).use { statement -> if (statement.step()) statement.getLong(0).toInt() else 0 }
        }

    /** Deletes the row of [path] (without case) and returns how many rows went. */
    override fun countForPath(path: String): Int =
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM arrange_delete WHERE path = ? COLLATE NOCASE").use { statement ->
                statement.bindText(1, path)
                statement.step()
            }
            // Reports the change count of the last write on this same connection, so it must stay
            // inside the block and come after step. It gives 0 when no stored path matches, even
            // ignoring case.
            getTotalChangedRows(connection)
        }

    override fun deleteArranged(list: List<String>?) {
        // A null or empty list returns before any SQL is built or a connection is taken.
        val paths = list ?: return
        if (paths.isEmpty()) return
        // For three paths this builds "... in (?,?,?)". COLLATE NOCASE on path makes each IN
        // comparison ignore ASCII case.
        val sql = StringBuilder("delete FROM arrange_delete  where path COLLATE NOCASE in (")
        appendPlaceholders(sql, paths.size)
        sql.append(")")
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql.toString()).use { statement ->
                paths.forEachIndexed { i, path -> statement.bindText(i + 1, path) }
                statement.step()
            }
        }
    }

    class ArrangeDeleteInsertionAdapter : androidx.room.EntityInsertAdapter<Any?>() {
        override fun bind(stmt: SqlStatement, entity: Any?) {
            // The adapter is typed Any?, so an entity that is not an ArrangeDelete fails here with
            // a ClassCastException.
            val it = entity as ArrangeDelete
            val id = it.id
            // Indices must follow the column order in createQuery. Nullable fields bind NULL,
            // while path and the numeric other values are always bound as values.
            if (id == null) stmt.bindNull(1)
            else stmt.bindLong(1, id)

            val filename = it.filename
            if (filename == null) stmt.bindNull(2)
            else stmt.bindText(2, filename)

            stmt.bindText(3, it.path)

            val lastAddTime = it.lastAddTime
            if (lastAddTime == null) stmt.bindNull(4)
            else stmt.bindLong(4, lastAddTime)

            // The property otherValue is stored in the column otherValueStr, and the same holds
            // for the 1 and 2 variants.
            val otherStr = it.otherValue
            if (otherStr == null) stmt.bindNull(5)
            else stmt.bindText(5, otherStr)

            val otherStr1 = it.otherValue1
            if (otherStr1 == null) stmt.bindNull(6)
            else stmt.bindText(6, otherStr1)

            val otherStr2 = it.otherValue2
            if (otherStr2 == null) stmt.bindNull(7)
            else stmt.bindText(7, otherStr2)

            stmt.bindLong(8, it.otherValueInt.toLong())
            stmt.bindLong(9, it.otherValueInt1.toLong())
            stmt.bindLong(10, it.otherValueInt2.toLong())
            stmt.bindLong(11, it.otherValueLong)
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `arrange_delete` (`id`,`filename`,`path`,`lastAddTime`,`otherValueStr`,`otherValueStr1`,`otherValueStr2`,`otherValueInt`,`otherValueInt1`,`otherValueInt2`,`otherValueLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
