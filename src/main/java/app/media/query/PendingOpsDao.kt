/*
 * Stores pending operations in vault_pending_ops and reads them back. Ops are written through a
 * shared insert adapter or generated in bulk from matching media rows, moved between state values
 * by id, counted per batch, and read alone or joined to their Medium. Each overridden method runs
 * its SQL inside Room's performBlocking: reads pass true for read-only, writes pass true for
 * in-transaction, and getScanItems passes both. Methods taking a list of ids or paths first build
 * their IN clause with one placeholder per element, then bind from index 1 in placeholder order.
 * getScanItems relies on fillMediaByIds to attach media in groups of at most 999 ids.
 */
package app.media.query

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.gallery.model.VaultPendingOp
import app.gallery.model.VaultPendingOpWithMedium
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Data Access Object (DAO) for managing pending operations in the `vault_pending_ops` table.
 *
 * This DAO provides methods to:
 * - Insert, update, count and delete pending operation entries
 * - Fetch pending operations together with their associated media
 *
 * It works directly with [VaultPendingOp] and [VaultPendingOpWithMedium] entities.
 *
 * @property database The Room [RoomDatabase] instance to perform operations on.
 */
class PendingOpsDao(val database: RoomDatabase) : PendingOpsApi {

    /**
     * Used by both getScanned and saveScans. OR REPLACE means an op whose id already exists
     * overwrites that row instead of failing. A null id binds NULL and leaves the key to the
     * table. Bind positions 1 to 9 follow the column list in the INSERT text.
     */
    val insertAdapter = object : androidx.room.EntityInsertAdapter<VaultPendingOp>() {
        override fun createQuery() = "INSERT OR REPLACE INTO `vault_pending_ops` (`id`,`media_id`,`op_type`,`source_path`,`target_path`,`state`,`created_at`,`batch_id`,`extra`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: VaultPendingOp) {
            val _stmt: SQLiteStatement = statement
            val _tmpOpId: Long? = entity.id
            if (_tmpOpId == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindLong(1, _tmpOpId)
            }
            _stmt.bindLong(2, entity.mediaId)
            _stmt.bindText(3, entity.opType)
            _stmt.bindText(4, entity.sourcePath)
            _stmt.bindText(5, entity.targetPath)
            _stmt.bindLong(6, entity.state.toLong())
            _stmt.bindLong(7, entity.createdAt)
            _stmt.bindText(8, entity.batchId)
            // extra is the only field checked for null here; opType, sourcePath, targetPath and
            // batchId are bound as text directly.
            val _tmpExtra: String? = entity.extra
            if (_tmpExtra == null) {
                _stmt.bindNull(9)
            } else {
                _stmt.bindText(9, _tmpExtra)
            }
        }
    }
    /**
     * Sets every column, id included, on the row whose id equals parameter 10. Parameter 10 is
     * bound from the same entity id as parameter 1, so the key itself never changes. OR ABORT
     * makes a constraint failure abort this statement. With a null id, WHERE id = NULL matches no
     * row, so nothing is updated.
     */
    private val updateAdapter = object : androidx.room.EntityDeleteOrUpdateAdapter<VaultPendingOp>() {
        override fun createQuery() = "UPDATE OR ABORT `vault_pending_ops` SET `id` = ?,`media_id` = ?,`op_type` = ?,`source_path` = ?,`target_path` = ?,`state` = ?,`created_at` = ?,`batch_id` = ?,`extra` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: VaultPendingOp) {
            val _stmt: SQLiteStatement = statement
            val _tmpOpId: Long? = entity.id
            if (_tmpOpId == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindLong(1, _tmpOpId)
            }
            _stmt.bindLong(2, entity.mediaId)
            _stmt.bindText(3, entity.opType)
            _stmt.bindText(4, entity.sourcePath)
            _stmt.bindText(5, entity.targetPath)
            _stmt.bindLong(6, entity.state.toLong())
            _stmt.bindLong(7, entity.createdAt)
            _stmt.bindText(8, entity.batchId)
            val _tmpExtra: String? = entity.extra
            if (_tmpExtra == null) {
                _stmt.bindNull(9)
            } else {
                _stmt.bindText(9, _tmpExtra)
            }
            if (_tmpOpId == null) {
                _stmt.bindNull(10)
            } else {
                _stmt.bindLong(10, _tmpOpId)
            }
        }
    }

    /**
     * Inserts the ops in one write transaction and returns a row id for each, in the same order as
     * ops. Because the insert is OR REPLACE, an op that carries an existing id gets that id back.
     * If any insert throws, the transaction rolls back all of them.
     */
    override fun getScanned(ops: ArrayList<VaultPendingOp>): List<Long> {
        return performBlocking(database, false, true) { _connection ->
            // The adapter prepares the INSERT once, then binds, steps and resets it per op, reading
            // last_insert_rowid() on this connection after each step.
            insertAdapter.insertAndReturnIdsList(_connection, ops)
        }
    }

    /**
     * Removes every row whose id is in ids with a single statement. The IN list text is built
     * before the transaction, with one ? per id. For ids [4, 9] the SQL ends in IN (?,?), and 4 is
     * bound at index 1 and 9 at index 2. Ids with no row are ignored.
     */
    override fun deleteScanned(ids: List<Long>) {
        val _stringBuilder: StringBuilder =
            StringBuilder("DELETE FROM vault_pending_ops WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the DELETE to completion; this statement returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Changes only target_path. An opId with no row updates nothing and raises no error.
     */
    override fun updateScan(opId: Long, newTargetPath: String) {
        performBlocking(database, false, true) { _connection ->
            val _sql: String = "UPDATE vault_pending_ops SET target_path = ? WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, newTargetPath)
                _argIndex = 2
                _stmt.bindLong(_argIndex, opId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts rows of one batch that are still at state 0. COUNT(*) returns one row even when
     * nothing matches, so an unknown batch reads 0 from the count itself.
     */
    override fun countScanned(batchId: String): Int {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String =
                "SELECT COUNT(*) FROM vault_pending_ops WHERE batch_id = ? AND state = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, batchId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts every row, whatever its state or batch.
     */
    override fun countAllScans(): Int {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "SELECT COUNT(*) FROM vault_pending_ops"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the first row matching both source path and op type, or null when none does. LIMIT 1
     * with no ORDER BY leaves it to SQLite which of several matching rows comes back. Column
     * indices are resolved after prepare and before any step, since result column names are known
     * once the statement is prepared.
     */
    override fun findScan(sourcePath: String, opType: String): VaultPendingOp? {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String =
                "SELECT * FROM vault_pending_ops WHERE source_path = ? AND op_type = ? LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourcePath)
                _argIndex = 2
                _stmt.bindText(_argIndex, opType)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "media_id")
                val _columnIndexOfOpType: Int = getColumnIndexOrThrow(_stmt, "op_type")
                val _columnIndexOfSourcePath: Int = getColumnIndexOrThrow(_stmt, "source_path")
                val _columnIndexOfTargetPath: Int = getColumnIndexOrThrow(_stmt, "target_path")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfBatchId: Int = getColumnIndexOrThrow(_stmt, "batch_id")
                val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                val _result: VaultPendingOp?
                if (_stmt.step()) {
                    val _tmpOpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpOpId = null
                    } else {
                        _tmpOpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpMediaId: Long = _stmt.getLong(_columnIndexOfMediaId)
                    val _tmpOpType: String = _stmt.getText(_columnIndexOfOpType)
                    val _tmpSourcePath: String = _stmt.getText(_columnIndexOfSourcePath)
                    val _tmpTargetPath: String = _stmt.getText(_columnIndexOfTargetPath)
                    val _tmpState: Int = _stmt.getLong(_columnIndexOfState).toInt()
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpBatchId: String = _stmt.getText(_columnIndexOfBatchId)
                    val _tmpExtra: String?
                    if (_stmt.isNull(_columnIndexOfExtra)) {
                        _tmpExtra = null
                    } else {
                        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                    }
                    _result = VaultPendingOp(
                        _tmpOpId,
                        _tmpMediaId,
                        _tmpOpType,
                        _tmpSourcePath,
                        _tmpTargetPath,
                        _tmpState,
                        _tmpCreatedAt,
                        _tmpBatchId,
                        _tmpExtra
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts every row of the batch whatever its state, whereas countScanned counts only state 0.
     * For a batch of three rows with one at state 1, this returns 3 and countScanned returns 2.
     */
    override fun countByScanPath(batchId: String): Int {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "SELECT COUNT(*) FROM vault_pending_ops WHERE batch_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, batchId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Each source path appears once even when several ops share it. Rows of every state and batch
     * are included.
     */
    override fun getScanPaths(): List<String> {
        return performBlocking(database, true, false) { _connection ->
            val _sql: String = "SELECT DISTINCT source_path FROM vault_pending_ops"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets state to value on every row whose id is in ids. Parameter 1 holds the new state and ids
     * start at index 2. For value 1 with ids [7, 8], this builds SET state = ? WHERE id IN (?,?)
     * and binds 1, 7 and 8 in that order.
     */
    override fun insertScans(value: Int, ids: List<Long>) {
        val _stringBuilder: StringBuilder =
            StringBuilder("UPDATE vault_pending_ops SET state = ? WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, value.toLong())
                _argIndex = 2
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the ops the same way as getScanned, in one transaction that rolls back on failure,
     * but returns no ids.
     */
    override fun saveScans(ops: ArrayList<VaultPendingOp>) {
        performBlocking(database, false, true) { _connection ->
            // One prepared INSERT, bound, stepped and reset per op.
            insertAdapter.insert(_connection, ops)
        }
    }

    /**
     * Deletes one op by id; an unknown id deletes nothing.
     */
    override fun deleteScan(opId: Long) {
        performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM vault_pending_ops WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, opId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Creates one pending op per matching media row with a single INSERT ... SELECT, without
     * reading media into Kotlin first. A media row matches when its deleted_ts is 0 and its
     * full_path equals one of sourcePaths, ignoring ASCII case. Listed paths with no such row add
     * nothing, and a path listed twice still matches its row only once. Each new row takes
     * media_id and source_path from the media row, gets state 0, and gets target_path
     * destinationDir + '/' + filename. For example, destinationDir /v with filename a.jpg gives
     * /v/a.jpg.
     */
    override fun getScanForMedia(
        sourcePaths: List<String>,
        opType: String,
        keepDeletedTs: Boolean,
        batchId: String,
        createdAt: Long,
        destinationDir: String,
    ) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // extra is JSON text built in SQL from last_modified, and a deletedTS field of 0 is added
        // only when keepDeletedTs is false. For last_modified 1700, true gives
        // {"newModified":1700} and false gives {"newModified":1700,"deletedTS":0}.
        _stringBuilder.append("\n        INSERT INTO vault_pending_ops\n            (media_id, op_type, source_path, target_path, state, created_at, batch_id, extra)\n        SELECT\n            m.id, ?, m.full_path, ? || '/' || m.filename, 0, ?, ?,\n            CASE WHEN ? = 1\n                 THEN '{\"newModified\":' || m.last_modified || '}'\n                 ELSE '{\"newModified\":' || m.last_modified || ',\"deletedTS\":0}'\n            END\n        FROM media m\n        WHERE m.deleted_ts = 0\n          AND m.full_path COLLATE NOCASE IN (")
        val _inputSize: Int = sourcePaths.size
        appendPlaceholders(_stringBuilder, _inputSize)
        val _sql: String = _stringBuilder.append(")").append("\n").append("    ").toString()
        performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Bind order follows the placeholders in the SQL text: 1 is the op type, 2 the
                // destination directory, 3 the creation time, 4 the batch id, and 5 the
                // keepDeletedTs flag as 1 or 0. Source paths take one index each from 6 on. Any
                // reordering of the SQL must be matched here.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, opType)
                _argIndex = 2
                _stmt.bindText(_argIndex, destinationDir)
                _argIndex = 3
                _stmt.bindLong(_argIndex, createdAt)
                _argIndex = 4
                _stmt.bindText(_argIndex, batchId)
                _argIndex = 5
                _stmt.bindLong(_argIndex, if (keepDeletedTs) 1L else 0L)
                _argIndex = 6
                for (_item: String in sourcePaths) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads every op still at state 0, oldest created_at first, each paired with its media row.
     * The statement is stepped twice: the first pass gathers the media_id values, fillMediaByIds
     * loads those media in bulk, and the second pass builds the ops and looks up each medium. The
     * read runs in a transaction, so both passes and the media lookup see the same data.
     */
    override fun getScanItems(): List<VaultPendingOpWithMedium> {
        val _sql: String =
            "SELECT * FROM vault_pending_ops WHERE state = 0 ORDER BY created_at ASC"
        return performBlocking(database, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "media_id")
                val _columnIndexOfOpType: Int = getColumnIndexOrThrow(_stmt, "op_type")
                val _columnIndexOfSourcePath: Int = getColumnIndexOrThrow(_stmt, "source_path")
                val _columnIndexOfTargetPath: Int = getColumnIndexOrThrow(_stmt, "target_path")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfBatchId: Int = getColumnIndexOrThrow(_stmt, "batch_id")
                val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                // Every key maps to null until filled. Duplicate media ids collapse to one key, so
                // each media row is fetched once however many ops point at it.
                val _collectionMedium: LongSparseArray<Medium?> = LongSparseArray()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfMediaId)
                    _collectionMedium.put(_tmpKey, null)
                }
                // reset rewinds the statement so the second loop reads the same rows again from
                // the first.
                _stmt.reset()
                fillMediaByIds(_connection, _collectionMedium)
                val _result: MutableList<VaultPendingOpWithMedium> = mutableListOf()
                while (_stmt.step()) {
                    val _item: VaultPendingOpWithMedium
                    val _tmpOp: VaultPendingOp
                    val _tmpOpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpOpId = null
                    } else {
                        _tmpOpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpMediaId: Long = _stmt.getLong(_columnIndexOfMediaId)
                    val _tmpOpType: String = _stmt.getText(_columnIndexOfOpType)
                    val _tmpSourcePath: String = _stmt.getText(_columnIndexOfSourcePath)
                    val _tmpTargetPath: String = _stmt.getText(_columnIndexOfTargetPath)
                    val _tmpState: Int = _stmt.getLong(_columnIndexOfState).toInt()
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpBatchId: String = _stmt.getText(_columnIndexOfBatchId)
                    val _tmpExtra: String?
                    if (_stmt.isNull(_columnIndexOfExtra)) {
                        _tmpExtra = null
                    } else {
                        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                    }
                    _tmpOp = VaultPendingOp(
                        _tmpOpId,
                        _tmpMediaId,
                        _tmpOpType,
                        _tmpSourcePath,
                        _tmpTargetPath,
                        _tmpState,
                        _tmpCreatedAt,
                        _tmpBatchId,
                        _tmpExtra
                    )
                    // The medium is null when no media row with that id exists; the op is still
                    // returned.
                    val _tmpMedium: Medium? = _collectionMedium.get(_tmpMediaId)
                    _item = VaultPendingOpWithMedium(_tmpOp, _tmpMedium)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Replaces each null value in _map with the Medium whose id is the key, and keys with no media
     * row stay null. Keys are never added or removed, only their values replaced, so the size and
     * key order of _map stay fixed while it is walked by index.
     */
    fun fillMediaByIds(_connection: SQLiteConnection, _map: LongSparseArray<Medium?>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 bind parameters.
        if (_map.size() > 999) {
            // Walks the keys by index, copying them into _tmpMap. Each time 999 have been
            // collected, the recursive call takes the single-query path and its results are copied
            // back into _map. For 2500 keys this gives chunks of 999, 999 and a final 502.
            val _tmpMap: LongSparseArray<Medium?> = LongSparseArray(999)
            val _mapSize: Int = _map.size()
            var _index = 0
            var _count = 0
            while (_index < _mapSize) {
                _tmpMap.put(_map.keyAt(_index), null)
                _index++
                _count++
                if (_count == 999) {
                    fillMediaByIds(_connection, _tmpMap)
                    val _tmpSize: Int = _tmpMap.size()
                    for (_tmpIndex in 0 until _tmpSize) {
                        _map.put(_tmpMap.keyAt(_tmpIndex), _tmpMap.valueAt(_tmpIndex))
                    }
                    // Clearing the chunk map and its counter lets the next group of 999 keys reuse
                    // them.
                    _tmpMap.clear()
                    _count = 0
                }
            }
            // The remaining keys, fewer than 999, form the last chunk. When the key count is an
            // exact multiple of 999, this step is skipped.
            if (_count > 0) {
                fillMediaByIds(_connection, _tmpMap)
                val _tmpSize: Int = _tmpMap.size()
                for (_tmpIndex in 0 until _tmpSize) {
                    _map.put(_tmpMap.keyAt(_tmpIndex), _tmpMap.valueAt(_tmpIndex))
                }
            }
            // Returning here keeps the full key set from reaching the single-statement path below.
            return
        }
        // The explicit column list fixes each column's position, so the reads below use constant
        // indices 0 to 27. Those indices must stay in step with this text and with Medium's
        // constructor.
        val _stringBuilder = StringBuilder("SELECT `id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`is_private`,`original_full_path`,`folder_id`,`parentKey`,`storyRetrieveStatus`,`typeName`,`lngValue`,`hasLocation`,`has_address`,`latValue`,`addressCity`,`addressCityId`,`unlockTime`,`isViewedAfterUnlock`,`unlockedFromPrivate`,`recoveryAbnormal`,`seen_time` FROM `media` WHERE `id` IN (")
        appendPlaceholders(_stringBuilder, _map.size())
        val _sql = _stringBuilder.append(")").toString()
        val _stmt = _connection.prepare(_sql)
        // Keys are bound in the map's own index order, one per placeholder.
        var _argIndex = 1
        val _mapSize = _map.size()
        for (_index in 0 until _mapSize) {
            _stmt.bindLong(_argIndex, _map.keyAt(_index))
            _argIndex++
        }
        try {
            // id is also located by name. If it is absent, the method returns with every value
            // left null, and the finally block still closes the statement.
            val _mediaIndex = getColumnIndex(_stmt, "id")
            if (_mediaIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long? = if (_stmt.isNull(_mediaIndex)) null else _stmt.getLong(_mediaIndex)
                // Only rows whose id is one of the requested keys are stored; a row with a null id
                // is skipped.
                if (_tmpKey != null && _map.indexOfKey(_tmpKey) >= 0) {
                    val _tmpId: Long? = if (_stmt.isNull(0)) null else _stmt.getLong(0)
                    val _tmpFilename: String = _stmt.getText(1)
                    val _tmpFullPath: String = _stmt.getText(2)
                    val _tmpParentPath: String = _stmt.getText(3)
                    val _tmpLastModified: Long = _stmt.getLong(4)
                    val _tmpDateTaken: Long = _stmt.getLong(5)
                    val _tmpSize: Long = _stmt.getLong(6)
                    val _tmpType: Int = _stmt.getLong(7).toInt()
                    val _tmpVideoDuration: Int = _stmt.getLong(8).toInt()
                    val _tmpIsFavorite: Boolean = _stmt.getLong(9).toInt() != 0
                    val _tmpDeletedTs: Long = _stmt.getLong(10)
                    val _tmpIsPrivate: Boolean = _stmt.getLong(11).toInt() != 0
                    val _tmpOriginalFullPath: String = _stmt.getText(12)
                    val _tmpFolderId: Long? = if (_stmt.isNull(13)) null else _stmt.getLong(13)
                    val _tmpParentKey: Int? = if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt()
                    val _tmpStoryRetrieveStatus: Int = _stmt.getLong(15).toInt()
                    val _tmpTypeName: String = _stmt.getText(16)
                    val _tmpLngValue: Float = _stmt.getDouble(17).toFloat()
                    val _tmpHasLocation: Int = _stmt.getLong(18).toInt()
                    val _tmpHasAddress: Int = _stmt.getLong(19).toInt()
                    val _tmpLatValue: Float = _stmt.getDouble(20).toFloat()
                    val _tmpAddressCity: String = _stmt.getText(21)
                    val _tmpAddressCityId: Long = _stmt.getLong(22)
                    val _tmpUnlockTime: Long = _stmt.getLong(23)
                    val _tmpIsViewedAfterUnlock: Boolean = _stmt.getLong(24).toInt() != 0
                    val _tmpUnlockedFromPrivate: Boolean = _stmt.getLong(25).toInt() != 0
                    val _tmpRecoveryAbnormal: Boolean = _stmt.getLong(26).toInt() != 0
                    val _tmpSeenTime: Long = _stmt.getLong(27)
                    val _item = Medium(
                        _tmpId,
                        _tmpFilename,
                        _tmpFullPath,
                        _tmpParentPath,
                        _tmpLastModified,
                        _tmpDateTaken,
                        _tmpSize,
                        _tmpType,
                        _tmpVideoDuration,
                        _tmpIsFavorite,
                        _tmpDeletedTs,
                        _tmpIsPrivate,
                        _tmpOriginalFullPath,
                        _tmpFolderId,
                        _tmpParentKey,
                        _tmpStoryRetrieveStatus,
                        _tmpTypeName,
                        _tmpLngValue,
                        _tmpHasLocation,
                        _tmpHasAddress,
                        _tmpLatValue,
                        _tmpAddressCity,
                        _tmpAddressCityId,
                        _tmpUnlockTime,
                        _tmpIsViewedAfterUnlock,
                        _tmpUnlockedFromPrivate,
                        _tmpRecoveryAbnormal,
                        _tmpSeenTime
                    )
                    // Overwrites the key's null placeholder; no new key is added, since the check
                    // above confirmed the key is present.
                    _map.put(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

}
