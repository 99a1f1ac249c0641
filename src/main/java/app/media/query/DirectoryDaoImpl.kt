package app.media.query

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.callbacks.Logger
import app.callbacks.SqlStrings
import app.dispatch.QueryFunction
import app.dispatch3.ActionDispatcher
import app.dispatch4.DispatchLambda
import app.dispatch4.DispatchingLambda
import app.dispatch4.MediaQueryBlock
import app.gallery.model.FolderItem

/**
 * Reads run through performBlocking as read-only without a transaction; writes run with a writable
 * connection inside a transaction, so a failure partway rolls the whole write back.
 */
class DirectoryDaoImpl(
    val database: RoomDatabase
) : AlbumDao {

    val insertAdapter = DirectoryInsertAdapter()

    override fun getAll(): List<FolderItem> =
        performBlocking(this.database, true, false, QueryFunction(4)) as List<FolderItem>

    override fun saveAlbums(directories: List<FolderItem>) {
        performBlocking(this.database, false, true, ActionDispatcher(1, this, directories))
    }

    override fun findAlbum(path: String): FolderItem? {
        return performBlocking(this.database, true, false, DirectoryQueryFunction(path, 0)) as FolderItem?
    }

    override fun getAlbumList(): List<FolderItem> =
        performBlocking(this.database, true, false, MediaQueryBlock(1)) as List<FolderItem>

    override fun insertAlbum(thumbnail: String, name: String, newPath: String, oldPath: String) {
        performBlocking(this.database, false, true, AlbumUpdateFunction(thumbnail, name, newPath, oldPath, 0))
    }

    override fun insertAlbumFull(
        mediaCount: Int,
        mediaTypes: Int,
        lastModified: Long,
        dateTaken: Long,
        size: Long,
        path: String,
        thumbnail: String,
        sortValue: String
    ) {
        // The constructor takes path last, after thumbnail and sortValue, which is not the order
        // of this method's parameters; keep the constructor's order when editing.
        performBlocking(
            this.database,
            false,
            true,
            AlbumFullUpdateFunction(mediaCount, mediaTypes, lastModified, dateTaken, size, thumbnail, sortValue, path)
        )
    }

    override fun getAlbum(path: String): FolderItem? {
        return performBlocking(this.database, true, false, MediaLoaderFunction(path, 1)) as FolderItem?
    }

    override fun deleteAlbums(paths: List<String>) {
        // COLLATE NOCASE makes the path match ignore ASCII letter case, so paths that differ only
        // in case are deleted together.
        val _stringBuilder: StringBuilder = SqlStrings.newBuilder("paths", "DELETE FROM directories WHERE path COLLATE NOCASE IN (", paths)
        val _sql: String = Logger.finishQuery(paths, _stringBuilder, ")", "toString(...)")
        // The SQL text is built before entering the transaction; the paths list goes with it so
        // its values can be bound to the statement.
        performBlocking(this.database, false, true, PathListFunction(0, paths, _sql))
    }

    override fun saveAlbum(directory: FolderItem) {
        performBlocking(this.database, false, true, DispatchingLambda(1, this, directory))
    }

    override fun deleteAlbum(path: String) {
        performBlocking(this.database, false, true, DirectoryDeleteFunction(path, 0))
    }

    override fun renameAlbum(path: String) {
        performBlocking(this.database, false, true, MediaQueryFunction(path, 0))
    }

    override fun clearAlbums() {
        performBlocking(this.database, false, true, DispatchLambda(2))
    }

    class DirectoryInsertAdapter : EntityInsertAdapter<FolderItem>() {

        /**
         * INSERT OR REPLACE deletes any row that clashes on a primary key or unique constraint
         * before inserting, so saving an existing folder overwrites it instead of failing.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`,`always_show`,`hasUnviewedUnlock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Bind positions are 1-based and must follow the column order in createQuery; adding a
         * column means adding both a placeholder and a bind at the matching index.
         */
        override fun bind(statement: SQLiteStatement, entity: FolderItem) {
            val _tmpId: Long? = entity.id
            // A null id is bound as SQL NULL rather than skipped, so every one of the 13
            // placeholders stays filled.
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            statement.bindText(2, entity.path)
            statement.bindText(3, entity.tmb)
            statement.bindText(4, entity.name)
            statement.bindLong(5, entity.mediaCnt.toLong())
            statement.bindLong(6, entity.modified)
            statement.bindLong(7, entity.taken)
            statement.bindLong(8, entity.size)
            statement.bindLong(9, entity.location.toLong())
            statement.bindLong(10, entity.types.toLong())
            statement.bindText(11, entity.sortValue)
            // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
            statement.bindLong(12, if (entity.alwaysShow) 1L else 0L)
            statement.bindLong(13, if (entity.hasUnviewedUnlock) 1L else 0L)
        }
    }

}
