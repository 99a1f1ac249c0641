/*
 * Implements RecordDao for the private_folders table on top of a RoomDatabase. Every method runs
 * its SQL through performBlocking: writes run inside a transaction, and reads run read-only
 * outside one. The read methods differ mainly in their WHERE clause. They select by
 * recognitionStatus -1, 0, 1 or -2, or by media_types = 1, and share the same seven-column mapping
 * to PrivateFolder. Writes go through the nested insert adapter, whose INSERT OR REPLACE lets a
 * row that conflicts on a key overwrite the stored one.
 */
package app.media.query

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.gallery.model.PrivateFolder

class PrivateFolderDaoImpl(
    val database: RoomDatabase,
) : RecordDao {
    /**
     * This single adapter serves both saveRecord and saveRecords.
     */
    val insertAdapter = PrivateFolderInsertAdapter()

    /**
     * Returns the row id that insertAndReturnId reports for the inserted or replacing row.
     */
    override fun saveRecord(record: PrivateFolder): Long {
        return performBlocking(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            insertAdapter.insertAndReturnId(connection, record)
        }
    }

    /**
     * All folders are written inside one transaction, so a failure part-way through does not leave
     * only some of them written.
     */
    override fun saveRecords(folders: List<PrivateFolder>) {
        performBlocking(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            insertAdapter.insert(connection, folders)
        }
    }

    /**
     * Although this returns a list, LIMIT 1 caps it at one element. That element is the row with
     * the highest id among those with recognitionStatus -1, or the list is empty when no such row
     * exists.
     */
    override fun getRecentRecords(): List<PrivateFolder?> {
        val sql =
            "SELECT * FROM private_folders WHERE recognitionStatus = -1 ORDER BY id DESC LIMIT 1"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                // Columns are found by name, so a missing column throws before the first row is
                // read.
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                // The element type allows null, but every element added below is a newly built
                // PrivateFolder.
                val _result = mutableListOf<PrivateFolder?>()
                while (stmt.step()) {
                    val _item: PrivateFolder?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    // thumbnail, name and sort_value are read without null checks. Only id may be
                    // null.
                    _item =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                    _result += _item
                }
                // The list is the lambda's result, so performBlocking returns it after the
                // statement is closed.
                _result
            }
        }
    }

    override fun getRecordIds(): List<Long?> {
        // The query only needs the one column, so it is read by position 0 rather than by name.
        val sql = "SELECT id FROM private_folders"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _result = mutableListOf<Long?>()
                // There is no ORDER BY, so ids come back in whatever order SQLite produces.
                while (stmt.step()) {
                    val _item: Long?
                    if (stmt.isNull(0)) {
                        _item = null
                    } else {
                        _item = stmt.getLong(0)
                    }
                    // A null id is kept as a null element rather than skipped.
                    _result += _item
                }
                _result
            }
        }
    }

    /**
     * Matches the name exactly with no COLLATE clause. Only the first matching row is returned,
     * and null when none matches.
     */
    override fun findRecord(name: String): PrivateFolder? {
        val sql = "SELECT * FROM private_folders WHERE name = ?"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                var _argIndex = 1
                // There is one parameter, so _argIndex stays at 1.
                stmt.bindText(_argIndex, name)
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                // Only a single step is taken, so any duplicate names beyond the first row are
                // ignored.
                val _result: PrivateFolder?
                if (stmt.step()) {
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    _result =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                } else {
                    // No matching name gives null, not an empty folder.
                    _result = null
                }
                _result
            }
        }
    }

    override fun getPendingRecords(): List<PrivateFolder?> {
        // Selects rows whose recognitionStatus is 0, in no set order.
        val sql = "SELECT * FROM private_folders WHERE recognitionStatus = 0"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                val _result = mutableListOf<PrivateFolder?>()
                // The mapping matches getRecentRecords, so a change to the columns must be made in
                // every read method.
                while (stmt.step()) {
                    val _item: PrivateFolder?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    _item =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                    _result += _item
                }
                _result
            }
        }
    }

    override fun getSyncedRecords(): List<PrivateFolder?> {
        // Selects rows whose recognitionStatus is 1, in no set order.
        val sql = "SELECT * FROM private_folders WHERE recognitionStatus = 1"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                val _result = mutableListOf<PrivateFolder?>()
                while (stmt.step()) {
                    val _item: PrivateFolder?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    _item =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                    _result += _item
                }
                _result
            }
        }
    }

    override fun getStaleRecords(): List<PrivateFolder?> {
        // Selects rows whose recognitionStatus is -2, in no set order.
        val sql = "SELECT * FROM private_folders WHERE recognitionStatus = -2"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                val _result = mutableListOf<PrivateFolder?>()
                while (stmt.step()) {
                    val _item: PrivateFolder?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    _item =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                    _result += _item
                }
                _result
            }
        }
    }

    override fun getAll(): List<PrivateFolder?> {
        // Despite the method's name, this returns only rows with media_types = 1, not the whole
        // table.
        val sql = "SELECT * FROM private_folders WHERE media_types = 1"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                val _result = mutableListOf<PrivateFolder?>()
                while (stmt.step()) {
                    val _item: PrivateFolder?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    _item =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                    _result += _item
                }
                _result
            }
        }
    }

    override fun deleteRecords(ids: List<Long>) {
        // One placeholder per id in the IN clause.
        val _stringBuilder = buildString {
            append("DELETE FROM private_folders WHERE id IN (")
            // For three ids, this builds "DELETE FROM private_folders WHERE id IN (?, ?, ?)". An
            // empty list adds no placeholders.
            ids.forEachIndexed { index, _ ->
                if (index > 0) append(", ")
                append('?')
            }
            append(')')
        }
        // The delete runs in a write transaction, like the other writes.
        performBlocking(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            connection.prepare(_stringBuilder).use { stmt ->
                ids.forEachIndexed { index, folderId ->
                    stmt.bindLong(index + 1, folderId)
                }
                // A single step runs the whole DELETE; the statement returns no rows to read.
                stmt.step()
            }
        }
    }

    override fun countRecords(name: String, callback: () -> Unit): Long {
        // Runs the interface's own implementation inside a write transaction.
        val _result: Long =
            performBlocking(
                db = database,
                isReadOnly = false,
                inTransaction = true,
            ) { _ ->
                super.countRecords(name, callback)
            }
        // Returns whatever value the inherited implementation produced inside the transaction.
        return _result
    }

    public override fun getAllRecords(): List<PrivateFolder?> {
        // Uses the same filter as getRecentRecords but has no ORDER BY or LIMIT. It returns every
        // row with recognitionStatus -1, in no set order.
        val sql = "SELECT * FROM private_folders WHERE recognitionStatus = -1"
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                val _result = mutableListOf<PrivateFolder?>()
                // Each row adds one element, so no matches give an empty list.
                while (stmt.step()) {
                    val _item: PrivateFolder?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    _item =
                        PrivateFolder(
                            id = _tmpId,
                            tmb = stmt.getText(_cursorIndexOfThumbnail),
                            name = stmt.getText(_cursorIndexOfName),
                            mediaCnt = stmt.getLong(_cursorIndexOfMediaCount).toInt(),
                            modified = stmt.getLong(_cursorIndexOfLastModified),
                            types = stmt.getLong(_cursorIndexOfMediaTypes).toInt(),
                            sortValue = stmt.getText(_cursorIndexOfSortValue),
                        )
                    _result += _item
                }
                _result
            }
        }
    }

    /**
     * Binds a PrivateFolder to the seven placeholders of the INSERT OR REPLACE statement.
     */
    class PrivateFolderInsertAdapter : EntityInsertAdapter<PrivateFolder>() {
        /**
         * OR REPLACE deletes any row that conflicts with the new one on a unique key, such as the
         * same id, and then inserts the new row.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `private_folders` (`id`,`thumbnail`,`name`,`media_count`,`last_modified`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?)"

        /**
         * Parameter positions 1 to 7 follow the column list in createQuery. Changing one order
         * requires changing the other.
         */
        // public, so that SwitchLambda kind 2 (app.dispatch4) can bind a row through it.
        public override fun bind(
            statement: SQLiteStatement,
            entity: PrivateFolder,
        ) {
            // A null id is bound as NULL, which leaves it to the database to choose the key. A set
            // id makes the statement target the row with that id.
            if (entity.id == null) {
                statement.bindNull(1)
            } else {
                // The !! cannot fail here, because the null case was handled above, unless the id
                // changes in between.
                statement.bindLong(1, entity.id!!)
            }
            // tmb, name and sortValue are bound as text with no null check.
            statement.bindText(2, entity.tmb)
            statement.bindText(3, entity.name)
            // Int fields are widened to Long because SQLite binds integers through bindLong.
            statement.bindLong(4, entity.mediaCnt.toLong())
            statement.bindLong(5, entity.modified)
            statement.bindLong(6, entity.types.toLong())
            statement.bindText(7, entity.sortValue)
        }
    }
}
