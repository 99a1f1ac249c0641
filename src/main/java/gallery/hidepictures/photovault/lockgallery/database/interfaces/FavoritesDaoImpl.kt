/*
 * Reads and writes the favorites table through Room's blocking calls. Every query goes through
 * texts(), which runs one statement and collects its first column as strings. Deletes go through
 * write(), which reruns one prepared statement once per argument row. Inserts go through the Room
 * insert adapter, and insertRecord hands a FavoritePathUpdate block to a write transaction.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.gallery.model.Favorite

/**
 * The `favorites` table: one row per favorite file, unique by full_path. Paths compare without
 * case, as the media table's do. Reads run on a read connection, writes in one transaction each.
 */
class FavoritesDaoImpl(val database: RoomDatabase) : FavoritesDao {

    /** Room's insert adapter of the `favorites` table: a new row per favorite, id left to SQLite. */
    val __insertAdapterOfFavoritesEntity: EntityInsertAdapter<Favorite> = object : EntityInsertAdapter<Favorite>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Favorite) {
            // The id is bound as NULL, so SQLite assigns a fresh one. With OR REPLACE, a clash on
            // full_path drops the old row, so a replaced favorite comes back with a new id.
            statement.bindNull(1)
            statement.bindText(2, entity.fullPath)
            statement.bindText(3, entity.filename)
            statement.bindText(4, entity.parentPath)
        }
    }

    private fun bindAll(stmt: SQLiteStatement, args: List<Any?>) {
        // Placeholders are 1-based, so element i binds ?(i+1). Every non-null value is bound as
        // its toString() text.
        args.forEachIndexed { i, arg ->
            if (arg == null) stmt.bindNull(i + 1) else stmt.bindText(i + 1, arg.toString())
        }
    }

    private fun texts(sql: String, vararg args: Any?): List<String> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            try {
                bindAll(stmt, args.toList())
                val result = ArrayList<String>()
                while (stmt.step()) {
                    // A NULL cell is dropped, so the result can hold fewer entries than the rows
                    // matched.
                    if (!stmt.isNull(0)) result.add(stmt.getText(0))
                }
                result
            } finally {
                stmt.close()
            }
        }

    private fun write(sql: String, rows: List<List<Any?>>) {
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            try {
                for (row in rows) {
                    stmt.reset()
                    // Bindings are cleared between rows so that a shorter row cannot reuse a value
                    // left by the row before it.
                    stmt.clearBindings()
                    bindAll(stmt, row)
                    stmt.step()
                }
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * LIMIT 1 stops at the first match. NOCASE lets '/Pics/A.jpg' match '/pics/a.jpg'.
     */
    override fun isFavorite(path: String): Boolean =
        texts("SELECT full_path FROM favorites WHERE full_path = ? COLLATE NOCASE LIMIT 1", path).isNotEmpty()

    /** Moves a favorite to a new path (rename or move), replacing a row already at the target. */
    override fun insertRecord(newPath: String, newFilename: String, newParentPath: String, oldPath: String) {
        performBlocking(database, false, true, FavoritePathUpdate(newFilename, newPath, newParentPath, oldPath))
    }

    override fun getAllNames(): List<String> = texts("SELECT filename FROM favorites")

    override fun insertAll(list: List<Favorite>) {
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            __insertAdapterOfFavoritesEntity.insert(connection, list)
        }
    }

    override fun deleteByPath(path: String) =
        write("DELETE FROM favorites WHERE full_path = ? COLLATE NOCASE", listOf(listOf(path)))

    override fun insert(favorite: Favorite) = insertAll(listOf(favorite))

    /**
     * One empty row makes write() step the statement once with nothing bound. An empty list of
     * rows would run nothing at all.
     */
    override fun clear() = write("DELETE FROM favorites", listOf(emptyList()))

    override fun getAllPaths(): List<String> = texts("SELECT full_path FROM favorites")
}
