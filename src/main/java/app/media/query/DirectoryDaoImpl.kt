/*
 * Room access object for the directories table that serves both AlbumDao and FolderDao, most
 * FolderDao members forwarding to an AlbumDao twin. Reads pass through folders(), which runs a
 * query on a read-only connection and maps each row by column name in readFolder. Writes pass
 * through write() or the insert adapter inside a writable transaction. Path matches use COLLATE
 * NOCASE, so paths that differ only in ASCII letter case hit the same row, while filename matches
 * carry no such clause.
 */
package app.media.query

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao

class DirectoryDaoImpl(
    val database: RoomDatabase
) : AlbumDao, FolderDao {

    val insertAdapter = DirectoryInsertAdapter()

    /**
     * Rows come back in no set order, since the query has no ORDER BY.
     */
    override fun getAll(): List<FolderItem> = folders("SELECT * FROM directories")

    override fun saveAlbums(directories: List<FolderItem>) {
        // The write runs with the read-only flag off and inside a transaction, so if one row of
        // the list fails to insert, the exception rolls back the whole list.
        performBlocking(this.database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, directories)
        }
    }

    /**
     * Only the first match is returned; NOCASE folds ASCII letters, so '/Storage/DCIM' finds a row
     * stored as '/storage/dcim'.
     */
    override fun findAlbum(path: String): FolderItem? =
        folders("SELECT * FROM directories WHERE path = ? COLLATE NOCASE", path).firstOrNull()

    /** The folders the user chose to show always, even when a scan finds them empty. */
    override fun getAlbumList(): List<FolderItem> = folders("SELECT * FROM directories WHERE always_show = 1")

    /** Moves a cached folder to a new path, with its new cover and name. */
    override fun insertAlbum(thumbnail: String, name: String, newPath: String, oldPath: String) =
        write("UPDATE directories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE", thumbnail, name, newPath, oldPath)

    /**
     * Updates the stats of the row whose path matches and inserts nothing, so a path with no row
     * changes nothing. Arguments go in placeholder order, thumbnail first, not in parameter order,
     * so keep both lists aligned when editing the SQL; path and filename stay as they are.
     */
    override fun insertAlbumFull(
        mediaCount: Int,
        mediaTypes: Int,
        lastModified: Long,
        dateTaken: Long,
        size: Long,
        path: String,
        thumbnail: String,
        sortValue: String
    ) = write(
        "UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE",
        thumbnail, mediaCount, lastModified, dateTaken, size, mediaTypes, sortValue, path
    )

    override fun getAlbum(path: String): FolderItem? =
        folders("SELECT * FROM directories WHERE path = ? COLLATE NOCASE", path).firstOrNull()

    override fun deleteAlbums(paths: List<String>) {
        // The early return skips the transaction when there is nothing to delete. Otherwise one
        // placeholder is built per path, so three paths give IN (?,?,?) with the paths bound at
        // indices 1 to 3.
        if (paths.isEmpty()) return
        write("DELETE FROM directories WHERE path COLLATE NOCASE IN (${paths.joinToString(",") { "?" }})", *paths.toTypedArray())
    }

    override fun saveAlbum(directory: FolderItem) {
        // INSERT OR REPLACE removes any row that clashes on a key constraint and writes this one
        // in its place.
        performBlocking(this.database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, directory)
        }
    }

    override fun deleteAlbum(path: String) = write("DELETE FROM directories WHERE path = ? COLLATE NOCASE", path)

    override fun renameAlbum(path: String) = write("DELETE FROM directories WHERE path = ? COLLATE NOCASE", path)

    override fun clearAlbums() = write("DELETE FROM directories")

    // The same table as the folder cache that FolderDao callers name differently.

    override fun insertWithStats(
        mediaCount: Int,
        mediaTypes: Int,
        lastModified: Long,
        dateTaken: Long,
        size: Long,
        path: String,
        thumbnail: String,
        sortValue: String
    ) = insertAlbumFull(mediaCount, mediaTypes, lastModified, dateTaken, size, path, thumbnail, sortValue)

    override fun clear() = clearAlbums()

    override fun insert(folder: FolderItem) = saveAlbum(folder)

    /**
     * Compares filename exactly as SQLite does, without the NOCASE clause used for paths, and
     * removes every row with that name.
     */
    override fun deleteByName(name: String) = write("DELETE FROM directories WHERE filename = ?", name)

    override fun getByPath(path: String): FolderItem? = getAlbum(path)

    override fun getVisible(): List<FolderItem> = getAlbumList()

    override fun deleteByPath(path: String) = deleteAlbum(path)

    override fun updateNames(thumbnail: String, name: String, newPath: String, oldPath: String) =
        insertAlbum(thumbnail, name, newPath, oldPath)

    /**
     * Several folders may share a filename; only the first row SQLite returns is kept, in no set
     * order.
     */
    override fun getByNameOrNull(name: String): FolderItem? =
        folders("SELECT * FROM directories WHERE filename = ?", name).firstOrNull()

    override fun deleteByNames(paths: List<String>) = deleteAlbums(paths)

    override fun insertAll(folders: List<FolderItem>) = saveAlbums(folders)

    private fun bindAll(statement: SQLiteStatement, args: Array<out Any?>) {
        // SQLite parameters count from 1, so argument i binds at i + 1. Int, Long and Boolean bind
        // as integers (true as 1), null as NULL, and any other type as its toString() text; ("a",
        // 3, true) binds 'a', 3 and 1.
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                is Long -> statement.bindLong(i + 1, arg)
                is Boolean -> statement.bindLong(i + 1, if (arg) 1L else 0L)
                else -> statement.bindText(i + 1, arg.toString())
            }
        }
    }

    private fun write(sql: String, vararg args: Any?) {
        performBlocking(this.database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                bindAll(statement, args)
                // One step runs an UPDATE or DELETE to completion, and its return value is not
                // needed because these statements yield no rows. The use block closes the
                // statement even when the step throws.
                statement.step()
            }
        }
    }

    /**
     * Runs without a transaction on a read-only connection, binding args in order; no matching row
     * gives an empty list.
     */
    private fun folders(sql: String, vararg args: Any?): List<FolderItem> =
        performBlocking(this.database, true, false) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                bindAll(statement, args)
                val result = ArrayList<FolderItem>()
                while (statement.step()) {
                    result.add(readFolder(statement))
                }
                result
            }
        }

    /** A directories row by column name, so the row shape of `SELECT *` may grow. */
    private fun readFolder(statement: SQLiteStatement): FolderItem {
        // getColumnIndex gives -1 for a column the result lacks; the helpers then fall back to an
        // empty string or 0 instead of throwing, and NULL values get the same fallbacks.
        fun index(name: String): Int = getColumnIndex(statement, name)
        fun text(name: String): String = index(name).let { if (it == -1 || statement.isNull(it)) "" else statement.getText(it) }
        fun long(name: String): Long = index(name).let { if (it == -1 || statement.isNull(it)) 0L else statement.getLong(it) }
        // Arguments must follow the FolderItem constructor order; always_show and
        // hasUnviewedUnlock are stored as integers and read back as true for any nonzero value.
        val folder = FolderItem(
            text("path"),
            text("thumbnail"),
            text("filename"),
            long("media_count").toInt(),
            long("last_modified"),
            long("date_taken"),
            long("size"),
            long("location").toInt(),
            long("media_types").toInt(),
            text("sort_value"),
            long("always_show") != 0L,
            long("hasUnviewedUnlock") != 0L
        )
        val id = index("id")
        // Only the id stays null when absent or NULL, so saving this item again binds NULL for it.
        folder.id = if (id == -1 || statement.isNull(id)) null else statement.getLong(id)
        return folder
    }

    class DirectoryInsertAdapter : EntityInsertAdapter<FolderItem>() {

        override fun createQuery(): String = "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`,`always_show`,`hasUnviewedUnlock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: FolderItem) {
            // Placeholders are 1-based and follow the column list in createQuery: id is 1, path 2,
            // up to hasUnviewedUnlock at 13. Booleans bind as 1 or 0, which readFolder turns back
            // with a nonzero test.
            val _tmpId: Long? = entity.id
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
            statement.bindLong(12, if (entity.alwaysShow) 1L else 0L)
            statement.bindLong(13, if (entity.hasUnviewedUnlock) 1L else 0L)
        }
    }

}
