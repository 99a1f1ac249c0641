/*
 * Implements the directory DAO over directories_create by running raw SQL through Room's
 * performBlocking. Each method gets a connection, then either prepares one statement or hands off
 * to the shared insert adapter. Statements are closed before the method returns. Reads pass the
 * read-only flag. Writes pass the transaction flag, so each write commits or fails as a unit.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory

// Room DAO implementation for directories_create
class CreateDirectoryDaoImpl(
    val database: RoomDatabase
) : DirectoryDao {
    
    /**
     * Built once per DAO and reused by every insertDirectory call; it carries the INSERT OR
     * REPLACE statement for directories_create.
     */
    val insertionAdapter = CreateDirectoryInsertAdapter()
    
    /**
     * Update directory path using UPDATE OR REPLACE query
     */
    override fun getIdByPath(newPath: String, oldPath: String): Int {
        // Despite its name, this renames a directory: every row whose path equals oldPath gets
        // newPath, and the changed-row count is returned. For example, one matching row returns 1
        // and an absent oldPath returns 0. If the path column is unique, OR REPLACE deletes a row
        // already holding newPath instead of failing.
        return performBlocking(database, false, true) { connection ->
            val sql = "UPDATE OR REPLACE directories_create SET createDirectoryPath = ? WHERE createDirectoryPath = ?"
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, newPath)
                statement.bindText(2, oldPath)
                statement.step()
                // Reads the connection's change count right after step, so it reflects only this
                // UPDATE.
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        } as Int
    }
    
    /**
     * Get all directory paths using SELECT query
     */
    override fun getAllNames(): List<String> {
        // Read-only with no transaction. An empty table gives an empty list, and with no ORDER BY
        // the paths come back in whatever order SQLite yields.
        return performBlocking(database, true, false) { connection ->
            val sql = "SELECT createDirectoryPath FROM directories_create"
            val statement = connection.prepare(sql)
            try {
                val results = mutableListOf<String>()
                while (statement.step()) {
                    results.add(statement.getText(0))
                }
                results
            } finally {
                statement.close()
            }
        } as List<String>
    }
    
    /**
     * Insert or replace directory
     */
    override fun insertDirectory(directory: CreateDirectory) {
        // Runs inside a write transaction. The adapter binds every column, so an existing id is
        // overwritten rather than merged.
        performBlocking(database, false, true) { connection ->
            insertionAdapter.insert(connection, directory)
        }
    }
}
