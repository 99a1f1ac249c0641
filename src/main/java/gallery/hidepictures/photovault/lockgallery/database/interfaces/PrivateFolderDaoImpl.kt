/*
 * Implements the BorderPathDrawer folder interface over the private_folders table with
 * hand-written SQL run through Room's performBlocking. Reads open a read-only connection, step a
 * prepared statement and map each row to a PrivateFolder by column position. Writes run in a
 * transaction and go through the shared insert adapter or a direct DELETE. Each statement is
 * released by use even if mapping throws. createFolder wraps the interface's own default logic in
 * a single write transaction.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.gallery.model.PrivateFolder
/**
 * Holds no state beyond the database and one insert adapter; each method acquires its own
 * connection per call.
 */
class PrivateFolderDaoImpl(
    val database: RoomDatabase
) : BorderPathDrawer {
    
    /**
     * Shared by insertFolders and insertFolder. It writes INSERT OR REPLACE, so an existing id is
     * overwritten.
     */
    val insertionAdapter = PrivateFolderInsertAdapter()
    
    /**
     * Insert or replace folders
     */
    override fun insertFolders(folders: List<PrivateFolder>) {
        // The whole list is inserted in one transaction. An empty list writes nothing, and a later
        // entry reusing an earlier entry's id replaces it.
        performBlocking(database, false, true) { connection ->
            insertionAdapter.insert(connection, folders)
        }
    }
    
    /**
     * Get all folder IDs with negative ID
     */
    override fun getAllFolderIds(): List<Long> {
        // Only negative ids are returned, in no guaranteed order. For example, rows with ids -1, 3
        // and -7 give -1 and -7.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT id FROM private_folders WHERE id < 0"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<Long>()
                while (stmt.step()) {
                    result.add(stmt.getLong(0))
                }
                result
            }
        } as List<Long>
    }
    
    /**
     * Insert or replace a single folder, returning its row id
     */
    override fun insertFolder(folder: PrivateFolder): Long {
        // Returns the row id SQLite reports for the insert; with a null folder id this is the
        // newly assigned key.
        return performBlocking(database, false, true) { connection ->
            insertionAdapter.insertAndReturnId(connection, folder)
        } as Long
    }
    
    /**
     * Get all folders
     */
    override fun getFolderList(): List<PrivateFolder> {
        // If sort_value holds text, DESC orders it character by character, so '9' sorts ahead of
        // '10'.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT * FROM private_folders ORDER BY sort_value DESC"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<PrivateFolder>()
                while (stmt.step()) {
                    // Columns are read by position from SELECT *, so this mapping depends on the
                    // table order: id, thumbnail, name, media_count, last_modified, media_types,
                    // sort_value. That is the same order the insert adapter writes.
                    result.add(PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    ))
                }
                result
            }
        } as List<PrivateFolder>
    }
    
    /**
     * Get folder by name
     */
    override fun getFolderByName(name: String): PrivateFolder? {
        // Names are compared with plain =, which is case-sensitive under SQLite's default
        // collation. If several rows share a name, LIMIT 1 returns whichever SQLite reaches first.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT * FROM private_folders WHERE name = ? LIMIT 1"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                stmt.bindText(1, name)
                if (stmt.step()) {
                    PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    )
                } else {
                    // No folder with that name gives null.
                    null
                }
            }
        } as PrivateFolder?
    }
    
    /**
     * Get folders sorted with -1 first
     */
    override fun getSortedFolders(): List<PrivateFolder> {
        // The first CASE puts id -1 ahead of every other row. The second sorts by last_modified
        // descending only for that row and gives every other row 0, so the others tie there and
        // fall through to name ascending. Example: rows 5 'b', -1 and 2 'a' come out as -1, 2 'a',
        // 5 'b'.
        return performBlocking(database, true, false) { connection ->
            val sql = """
                SELECT * FROM private_folders
                ORDER BY 
                  CASE 
                    WHEN id = -1 THEN 0  
                    ELSE 1               
                  END,
                  CASE 
                      WHEN id = -1 AND last_modified IS NOT NULL AND last_modified > 0 
                      THEN last_modified 
                      ELSE 0 
                  END DESC, 
                  name ASC
            """.trimIndent()
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<PrivateFolder>()
                while (stmt.step()) {
                    result.add(PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    ))
                }
                result
            }
        } as List<PrivateFolder>
    }
    
    /**
     * Get folder snapshots
     */
    override fun getFolderSnapshots(): List<PrivateFolder> {
        // Returns every row unsorted, with the same SQL and mapping as getAll and getFolderCounts.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT * FROM private_folders"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<PrivateFolder>()
                while (stmt.step()) {
                    result.add(PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    ))
                }
                result
            }
        } as List<PrivateFolder>
    }
    
    /**
     * Get all folders (simple)
     */
    override fun getAll(): List<PrivateFolder> {
        // With no ORDER BY, rows come back in whatever order SQLite yields.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT * FROM private_folders"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<PrivateFolder>()
                while (stmt.step()) {
                    result.add(PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    ))
                }
                result
            }
        } as List<PrivateFolder>
    }
    
    /**
     * Get folders sorted by lastModified DESC
     */
    override fun getFoldersByLastModified(): List<PrivateFolder> {
        // Sorted newest first by last_modified; rows with equal values have no defined order among
        // themselves.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT * FROM private_folders ORDER BY last_modified DESC"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<PrivateFolder>()
                while (stmt.step()) {
                    result.add(PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    ))
                }
                result
            }
        } as List<PrivateFolder>
    }
    
    /**
     * Delete folders by IDs
     */
    override fun deleteFoldersByIds(ids: List<Long>) {
        // One placeholder is generated per id and bound in order. For example, ids 4 and -1 become
        // IN (?,?), with 4 at index 1 and -1 at index 2. An empty list yields IN (), which SQLite
        // accepts and which matches no row.
        performBlocking(database, false, true) { connection ->
            val placeholders = ids.joinToString(",") { "?" }
            val sql = "DELETE FROM private_folders WHERE id IN ($placeholders)"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                ids.forEachIndexed { index, id ->
                    stmt.bindLong(index + 1, id)
                }
                // A single step runs the DELETE; the number of removed rows is not returned.
                stmt.step()
            }
        }
    }
    
    /**
     * Get folder counts
     */
    override fun getFolderCounts(): List<PrivateFolder> {
        // Despite its name, this returns full rows like getAll. Counts come only from the stored
        // media_count column, and nothing is counted here.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT * FROM private_folders"
            val statement = connection.prepare(sql)
            statement.use { stmt ->
                val result = mutableListOf<PrivateFolder>()
                while (stmt.step()) {
                    result.add(PrivateFolder(
                        id = stmt.getLong(0),
                        thumbnail = stmt.getText(1),
                        name = stmt.getText(2),
                        mediaCount = stmt.getInt(3),
                        lastModified = stmt.getLong(4),
                        mediaTypes = stmt.getInt(5),
                        sortValue = stmt.getText(6)
                    ))
                }
                result
            }
        } as List<PrivateFolder>
    }
    
    /**
     * Runs the interface's createFolder inside a write transaction
     */
    override fun createFolder(name: String, callback: () -> Unit): Long {
        // The class has no other supertype, so super@PrivateFolderDaoImpl calls BorderPathDrawer's
        // default createFolder. That call runs inside one write transaction, so any callback
        // invocation it makes also happens inside it. Its Long result is returned unchanged.
        return performBlocking(database, false, true) {
            super@PrivateFolderDaoImpl.createFolder(name, callback)
        }
    }
}
