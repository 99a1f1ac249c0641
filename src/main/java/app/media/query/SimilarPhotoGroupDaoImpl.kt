/*
 * Stores and reads rows of the similar_photo_group table for a RoomDatabase, with each call run
 * through performBlocking. Writes run inside a transaction, and reads run read-only outside one.
 * saveSimilar writes rows through the nested insert adapter, and deleteSimilar removes rows by
 * path, ignoring case. getAll returns only groups that have at least two members and whose rows
 * are newer than a cutoff taken from the media table. getSizeStats hands its work to
 * MediaQueryLambda.
 */
package app.media.query

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.errors.MediaQueryLambda
import app.gallery.model.SimilarPhoto

class SimilarPhotoGroupDaoImpl(
    val database: RoomDatabase,
) : SimilarSizeDao {
    val insertAdapter = SimilarPhotoGroupInsertAdapter()

    override fun deleteSimilar(similarPhotos: ArrayList<String>) {
        val _stringBuilder = StringBuilder()
        // COLLATE NOCASE applies to full_path, so each listed path matches stored paths regardless
        // of letter case.
        _stringBuilder.append("DELETE FROM similar_photo_group WHERE full_path COLLATE NOCASE IN (")
        val _inputSize = similarPhotos.size
        // Appends one placeholder per path.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val sql = _stringBuilder.toString()
        performBlocking(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                var _argIndex = 1
                // The paths are bound in list order, starting at parameter 1, to match the
                // placeholders appended above.
                similarPhotos.forEach { _item ->
                    stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                stmt.step()
            }
        }
    }

    /**
     * All groups are written in one transaction, through the shared insert adapter.
     */
    override fun saveSimilar(photoGroups: ArrayList<SimilarPhoto>) {
        performBlocking(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            insertAdapter.insert(connection, photoGroups)
        }
    }

    /**
     * Runs MediaQueryLambda(5) read-only and casts the result. Any result that is not a
     * SimilarSize throws ClassCastException.
     */
    override fun getSizeStats(): SimilarSize {
        val _result: SimilarSize =
            performBlocking(database, true, false, MediaQueryLambda(5)) as SimilarSize
        return _result
    }

    override fun getAll(): List<SimilarPhoto?> {
        // The cutoff is the newest date_taken among media whose parent_path is not '.', minus
        // 5000. A newest value of 1000000 keeps only rows with last_modified above 995000. Once
        // the table has rows, only media whose deleted_ts is below the table's newest
        // last_modified count toward that maximum. A row also needs a group_id above 0 that is
        // shared by more than one row. Results are sorted by group, largest file first.
        val sql = "\n" +
            "SELECT * FROM similar_photo_group \n" +
            "    WHERE last_modified > (SELECT COALESCE(MAX(date_taken), 0) - 5000 FROM media WHERE parent_path != '.' AND (NOT EXISTS (SELECT 1 FROM similar_photo_group LIMIT 1) OR deleted_ts < (SELECT MAX(last_modified) FROM similar_photo_group)))\n" +
            "    AND EXISTS (SELECT 1 FROM similar_photo_group yp WHERE yp.group_id = similar_photo_group.group_id AND yp.group_id > 0 GROUP BY yp.group_id HAVING COUNT(id) > 1) \n" +
            "    ORDER BY group_id, size DESC\n" +
            "    "
        return performBlocking(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(sql).use { stmt ->
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfFilename = getColumnIndexOrThrow(stmt, "filename")
                val _cursorIndexOfFullPath = getColumnIndexOrThrow(stmt, "full_path")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                val _cursorIndexOfSize = getColumnIndexOrThrow(stmt, "size")
                val _cursorIndexOfGroupId = getColumnIndexOrThrow(stmt, "group_id")
                val _result = mutableListOf<SimilarPhoto?>()
                while (stmt.step()) {
                    val _item: SimilarPhoto?
                    val _tmpId: Long?
                    if (stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                    }
                    val _tmpFilename: String
                    _tmpFilename = stmt.getText(_cursorIndexOfFilename)
                    val _tmpFullPath: String
                    _tmpFullPath = stmt.getText(_cursorIndexOfFullPath)
                    val _tmpLastModified: Long
                    _tmpLastModified = stmt.getLong(_cursorIndexOfLastModified)
                    val _tmpSize: Long
                    _tmpSize = stmt.getLong(_cursorIndexOfSize)
                    val _tmpGroupId: Long
                    // group_id is read as a Long and narrowed to Int when the SimilarPhoto is
                    // built.
                    _tmpGroupId = stmt.getLong(_cursorIndexOfGroupId)
                    _item = SimilarPhoto(
                        id = _tmpId,
                        name = _tmpFilename,
                        path = _tmpFullPath,
                        modified = _tmpLastModified,
                        size = _tmpSize,
                        groupId = _tmpGroupId.toInt(),
                    )
                    _result += _item
                }
                _result
            }
        }
    }

    /**
     * OR REPLACE deletes any row that conflicts on a unique key, such as the same id, before
     * inserting the new one.
     */
    class SimilarPhotoGroupInsertAdapter : EntityInsertAdapter<SimilarPhoto>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `similar_photo_group` (`id`,`filename`,`full_path`,`last_modified`,`size`,`group_id`) VALUES (?,?,?,?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: SimilarPhoto,
        ) {
            // A null id is bound as NULL, which leaves it to the database to choose the key.
            if (entity.id == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, entity.id!!)
            }
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.path)
            statement.bindLong(4, entity.modified)
            statement.bindLong(5, entity.size)
            // The positions follow the column list in createQuery, so changing one order requires
            // changing the other.
            statement.bindLong(6, entity.groupId.toLong())
        }
    }
}
