/*
 * Implements FavoritesDao on a Room database by handing each operation to Room's performBlocking,
 * which runs a connection block on the calling thread and returns its result. Writes pass
 * read-only false and transaction true, so each one commits or rolls back as a whole. Reads pass
 * read-only true and use no transaction. The three adapters built in init hold the SQL and the
 * binding for inserting, deleting and updating favorites.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dispatch.ActionLambda
import app.dispatch.MultiActionFunction
import app.editor.callbacks.DatabaseQueryFunction
import com.bramerel.edit.IndexedFunction
import app.gallery.model.Favorite as FavoritesEntity
import gallery.hidepictures.photovault.lockgallery.screens.activities.MediaQueryAction
import story.filter.DispatchFunction

class MediumDeleteDao(
    private val __db: RoomDatabase,
) : FavoritesDao {
    /**
     * Internal rather than private, so it can be reached from elsewhere in the module; insertAll
     * passes this DAO to its block.
     */
    internal val __insertAdapterOfFavoritesEntity: EntityInsertAdapter<FavoritesEntity>

    private val __deleteAdapterOfFavoritesEntity: EntityDeleteOrUpdateAdapter<FavoritesEntity>

    private val __updateAdapterOfFavoritesEntity: EntityDeleteOrUpdateAdapter<FavoritesEntity>
    init {
        this.__insertAdapterOfFavoritesEntity = object : EntityInsertAdapter<FavoritesEntity>() {
            protected override fun createQuery(): String {
                // OR REPLACE means a row that clashes on a unique or primary key is replaced
                // instead of the insert failing.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)"
            }

            protected override fun bind(statement: SQLiteStatement, entity: FavoritesEntity) {
                // id is bound as NULL, so the stored id is not taken from the entity. The
                // remaining slots follow the column list order: full_path, filename, parent_path.
                statement.bindNull(1)
                statement.bindText(2, entity.fullPath)
                statement.bindText(3, entity.filename)
                statement.bindText(4, entity.parentPath)
            }
        }
        this.__deleteAdapterOfFavoritesEntity = object : EntityDeleteOrUpdateAdapter<FavoritesEntity>() {
            protected override fun createQuery(): String {
                return "DELETE FROM `favorites` WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: FavoritesEntity) {
                statement.bindNull(1)
            }
        }
        this.__updateAdapterOfFavoritesEntity = object : EntityDeleteOrUpdateAdapter<FavoritesEntity>() {
            protected override fun createQuery(): String {
                return "UPDATE OR REPLACE `favorites` SET `id` = ?,`full_path` = ?,`filename` = ?,`parent_path` = ? WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: FavoritesEntity) {
                statement.bindNull(1)
                statement.bindText(2, entity.fullPath)
                statement.bindText(3, entity.filename)
                statement.bindText(4, entity.parentPath)
                statement.bindNull(5)
            }
        }
    }

    public override fun insertAll(favorites: List<FavoritesEntity>) {
        performBlocking(__db, false, true, MultiActionFunction(11, this, favorites))
    }

    /**
     * Read path with a read-only connection and no transaction. The cast assumes the block yields
     * a Boolean and throws ClassCastException otherwise.
     */
    public override fun containsPath(path: String): Boolean {
        return performBlocking(__db, true, false, MediaQueryAction(path, 1)) as Boolean
    }

    public override fun clearAll() {
        performBlocking(__db, false, true, IndexedFunction(6))
    }

    public override fun update(favoritesEntity: FavoritesEntity) {
        performBlocking(__db, false, true, ActionLambda(12, this, favoritesEntity))
    }

    /**
     * Runs FavoritePathUpdate inside a write transaction, so the case-insensitive rename is
     * applied atomically.
     */
    public override fun updatePaths(filename: String, newFullPath: String, newParentPath: String, oldPath: String): Unit {
        performBlocking(__db, false, true, FavoritePathUpdate(filename, newFullPath, newParentPath, oldPath))
    }

    public override fun deleteByPath(path: String): Unit {
        performBlocking(__db, false, true, MediaByPathQuery(path, 0))
    }

    public override fun getAllPaths(): List<String> {
        return performBlocking(__db, true, false, DispatchFunction(9)) as List<String>
    }

    public override fun getAllParentPaths(): List<String> {
        return performBlocking(__db, true, false, DatabaseQueryFunction(6)) as List<String>
    }
}
