/*
 * Runs the directory-table operations of LoveBrush2 on a RoomDatabase by handing a block object to
 * Room's performBlocking. Writes run read-write inside a transaction, and reads run read-only
 * without one. Path lookups go to DirectoryMediaQuery, which ignores case, or to GalleryQuery,
 * which uses the column's own collation. Their Any? results are cast back to FolderItem.
 * DirectoryInserter carries the 13-column INSERT OR REPLACE statement and binds a FolderItem into
 * it by position.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dispatch.ActionInvoker
import app.dispatch.MultiTaskCallback
import app.dispatch.SwitchFunction1
import app.dispatch.TaskDispatchFunction
import app.gallery.model.FolderItem
import app.sqltext.SqlPlaceholders as BitmapTextures
import app.text.SqlBuilder
import com.bramerel.edit.DatabaseQueryFunction
import parser.BaseJsonParser
import story.personlabel.MediaQueryFunction

class DirectoryDao(val database: RoomDatabase) : LoveBrush2 {

    /**
     * One inserter is created with the DAO and kept for its lifetime.
     */
    val directoryInserter = DirectoryInserter()

    /**
     * Placeholder indexes 1 to 13 in the SQL and in writeItem must follow the same column order,
     * so adding a column means changing both together.
     */
    class DirectoryInserter : BaseJsonParser() {
        override fun getTableName(): String {
            // INSERT OR REPLACE deletes any row that collides on a primary key or unique
            // constraint and inserts this one, so writing a directory again overwrites it instead
            // of failing.
            return "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`,`always_show`,`hasUnviewedUnlock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun writeItem(statement: SQLiteStatement, value: Any) {
            // A value of any other type fails here with ClassCastException before anything is
            // bound.
            val directory = value as FolderItem
            val id = directory.id
            // A null id is still bound, as SQL NULL, so slot 1 is filled and every later index
            // keeps its position.
            if (id == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, id)
            }
            statement.bindText(2, directory.path)
            statement.bindText(3, directory.thumbnail)
            statement.bindText(4, directory.filename)
            statement.bindLong(5, directory.mediaCnt.toLong())
            statement.bindLong(6, directory.lastModified)
            statement.bindLong(7, directory.dateTaken)
            statement.bindLong(8, directory.size)
            statement.bindLong(9, directory.location.toLong())
            statement.bindLong(10, directory.mediaTypes.toLong())
            statement.bindText(11, directory.sortValue)
            // Booleans are stored as 1 or 0, and the readers turn them back with != 0.
            statement.bindLong(12, directory.alwaysShow.let { alwaysShow -> if (alwaysShow) 1L else 0L })
            statement.bindLong(13, if ((directory.hasUnviewedUnlock)) 1L else 0L)
        }
    }

    override fun insert(directory: FolderItem) {
        // The flags are read-only false and in-transaction true, so the insert runs as a write
        // inside its own transaction.
        performBlocking(
            database,
            false,
            true,
            TaskDispatchFunction(5, this, directory)
        )
    }

    override fun insertAll(directories: List<FolderItem>) {
        MultiTaskCallback(8, this, directories).let {
            performBlocking(
                database,
                false,
                true,
                it
            )
        }
    }

    override fun clearAll() {
        performBlocking(
            database,
            false,
            true,
            ActionInvoker(8)
        )
    }

    override fun getAll(): List<FolderItem> {
        // The cast checks only that the result is a List, because the element type is erased at
        // run time.
        return performBlocking(
            database,
            true,
            false,
            MediaQueryFunction(5)
        ) as List<FolderItem>
    }

    override fun getAllDirectories(): List<FolderItem> {
        return performBlocking(
            database,
            true,
            false,
            DatabaseQueryFunction(5)
        ) as List<FolderItem>
    }

    /**
     * Matches through DirectoryMediaQuery kind 0, ignoring ASCII case, so "/DCIM/Camera" finds a
     * row stored as "/dcim/camera". Returns the first match or null.
     */
    override fun findByPath(path: String): FolderItem? {
        return performBlocking(
            database,
            true,
            false,
            DirectoryMediaQuery(path, 0)
        ) as FolderItem?
    }

    /**
     * GalleryQuery kind 0 compares with plain "path = ?", which follows the column's declared
     * collation, BINARY by default. Under that default, "/DCIM/Camera" does not find
     * "/dcim/camera".
     */
    override fun findByPathExact(path: String): FolderItem? {
        return performBlocking(
            database,
            true,
            false,
            GalleryQuery(path, 0)
        ) as FolderItem?
    }

    override fun upsertDirectory(
        mediaCount: Int,
        mediaTypes: Int,
        lastModified: Long,
        dateTaken: Long,
        size: Long,
        path: String,
        thumbnail: String,
        sortValue: String
    ) {
        // path is passed last, after thumbnail and sortValue, unlike this method's parameter
        // order. DirectoryUpdate's constructor order decides where each value lands.
        performBlocking(
            database,
            false,
            true,
            DirectoryUpdate(
                mediaCount,
                mediaTypes,
                lastModified,
                dateTaken,
                size,
                thumbnail,
                sortValue,
                path
            )
        )
    }

    override fun deleteByPaths(paths: List<String>) {
        // The IN list is sized from paths.size, and COLLATE NOCASE makes each comparison ignore
        // ASCII letter case.
        val query = SqlBuilder.newTaggedBuilder("paths", "DELETE FROM directories WHERE path COLLATE NOCASE IN (", paths).let {
            BitmapTextures.appendPlaceholders(
                it,
                paths.size
            )
            it.append(")").toString()
        }
        // The same list that sized the IN clause is passed along with the finished query.
        performBlocking(
            database,
            false,
            true,
            SwitchFunction1(5, query, paths)
        )
    }

    override fun updatePath(thumbnail: String, name: String, newPath: String, oldPath: String) {
        performBlocking(
            database,
            false,
            true,
            DirectoryThumbnailUpdate(thumbnail, name, newPath, oldPath)
        )
    }

    override fun removeByPath(path: String) {
        performBlocking(
            database,
            false,
            true,
            MediaAdapterEvent(path, 0)
        )
    }

    override fun deleteDirectoryByPath(path: String) {
        performBlocking(
            database,
            false,
            true,
            MediaStatement(path, 1)
        )
    }
}
