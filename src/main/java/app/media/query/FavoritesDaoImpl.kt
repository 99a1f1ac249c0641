/*
 * Implements MoveOpHandler over a Room database by running each call through performBlocking with
 * a small task object. Reads pass read-only true and no transaction; writes pass read-only false
 * and run inside a transaction. The nested adapters supply the insert, delete-by-id and
 * update-by-id SQL and bind a Favorite's fields in the order their placeholders appear.
 */
package app.media.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.database.access.IntFormatter
import app.dispatch3.ActionDispatcher
import app.dispatch4.DispatchLambda
import app.dispatch4.ImageStoryLambda
import app.gallery.model.Favorite
import androidx.sqlite.SQLiteStatement as SqlStatement

class FavoritesDaoImpl(val database: RoomDatabase) : MoveOpHandler {
    val insertAdapter = FavoriteInsertAdapter()
    private val deleteAdapter = FavoriteDeleteAdapter()
    private val updateAdapter = FavoriteUpdateAdapter()
    override fun savePaths(list: List<Favorite>) {
        performBlocking(database, false, true, ActionDispatcher(2, this, list))
    }

    override fun isPathStored(path: String): Boolean {
        return performBlocking(database, true, false, ImageStoryLambda(path, 3)) as Boolean
    }

    override fun clearPaths() {
        performBlocking(database, false, true, IntFormatter(1))
    }

    /**
     * Despite its name, this runs the kind-0 FavoriteUpdateTask, rewriting the favorites row whose
     * full_path matches oldPath case-insensitively; when no row matches, nothing is inserted or
     * changed.
     */
    override fun insertPath(filename: String, newFullPath: String, newParentPath: String, oldPath: String) {
        performBlocking(
            database,
            false,
            true,
            FavoriteUpdateTask(filename, newFullPath, newParentPath, oldPath, 0)
        )
    }

    /**
     * Deletes every favorites row whose full_path equals path, ignoring case.
     */
    override fun deletePath(path: String) {
        performBlocking(database, false, true, PathDbTask(path, 0))
    }

    override fun getPaths(): List<String> {
        return performBlocking(database, true, false, MediaQueries(0)) as List<String>
    }

    override fun savePath(favorite: Favorite) {
        performBlocking(database, false, true, ConnectionAction(1, this, favorite))
    }

    override fun getExcludedPaths(): List<String> {
        return performBlocking(database, true, false, DispatchLambda(3)) as List<String>
    }

    class FavoriteInsertAdapter : androidx.room.EntityInsertAdapter<Any?>() {
        override fun bind(statement: SqlStatement, entity: Any?) {
            val fav = entity as Favorite
            // The entity's id is never bound; the id column always receives null here.
            statement.bindNull(1)
            statement.bindText(2, fav.fullPath)
            statement.bindText(3, fav.filename)
            statement.bindText(4, fav.parentPath)
        }

        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)"
    }

    class FavoriteDeleteAdapter : androidx.room.EntityDeleteOrUpdateAdapter<Any?>() {
        override fun bind(statement: SqlStatement, entity: Any?) {
            val fav = entity as Favorite
            val id = fav.id
            // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted for
            // an unsaved Favorite.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
        }

        override fun createQuery(): String =
            "DELETE FROM `favorites` WHERE `id` = ?"
    }

    class FavoriteUpdateAdapter : androidx.room.EntityDeleteOrUpdateAdapter<Any?>() {
        override fun bind(statement: SqlStatement, entity: Any?) {
            val fav = entity as Favorite
            val id = fav.id
            // The same id fills both the SET and the WHERE placeholders, so a matched row keeps
            // its id; a null id matches no row and the update changes nothing.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            statement.bindText(2, fav.fullPath)
            statement.bindText(3, fav.filename)
            statement.bindText(4, fav.parentPath)
            if (id == null) statement.bindNull(5) else statement.bindLong(5, id.toLong())
        }

        override fun createQuery(): String =
            "UPDATE OR REPLACE `favorites` SET `id` = ?,`full_path` = ?,`filename` = ?,`parent_path` = ? WHERE `id` = ?"
    }
}
