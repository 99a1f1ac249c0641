/*
 * Implements the pending-operations DAO over a Room database, writing and reading the
 * vault_pending_ops table and reading the media table. Every public method hands a block to Room's
 * performBlocking along with two flags, read-only and in-transaction, and casts the Any it returns
 * to the declared type. Writes and getOpsByIds run as non-read-only transactions; single lookups
 * and counts run read-only without a transaction. Methods whose IN lists vary with input size
 * first build their SQL text with appendPlaceholders, then pass that text and the arguments to the
 * block that binds them. The insert adapter maps one MoveRequest to one row, and __loadMedia fills
 * a map from media ids to Medium rows, splitting large key sets into batches.
 */
package gallery.hidepictures.photovault.lockgallery.ss.interfaces

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import calls.NoArgQuery
import calls.PairArgQuery
import calls.ReceiverListQuery
import calls.ReceiverListUpdate
import calls.SqlListUpdate
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import queries.NoArgCall
import updates.StateListUpdate
import app.model2.MoveRequest
import app.model2.RecoverPair
class PendingOpsDao_Impl(__db: RoomDatabase) : PendingOpsDao {
  /**
   * The database that every method's block runs against; it is assigned once in init from the
   * constructor argument.
   */
  val __db: RoomDatabase

  /**
   * Built once in init and exposed as a public field; it is the only statement adapter this class
   * keeps.
   */
  val __insertAdapterOfMoveRequest: EntityInsertAdapter<MoveRequest>

  init {
    this.__db = __db
    this.__insertAdapterOfMoveRequest = object : EntityInsertAdapter<MoveRequest>() {
      // OR REPLACE means a row whose key already exists is overwritten rather than rejected; the
      // nine placeholders map to bind indices 1 through 9 below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vault_pending_ops` (`id`,`media_id`,`op_type`,`source_path`,`target_path`,`state`,`created_at`,`batch_id`,`extra`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MoveRequest) {
        val _tmpId: Long? = entity.id
        // A null id is bound as SQL NULL rather than as a number, and extra is handled the same
        // way; the other fields are bound directly.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.mediaId)
        statement.bindText(3, entity.opType)
        statement.bindText(4, entity.sourcePath)
        statement.bindText(5, entity.targetPath)
        statement.bindLong(6, entity.state)
        statement.bindLong(7, entity.createdAt)
        statement.bindText(8, entity.batchId)
        val _tmpExtra: String? = entity.extra
        if (_tmpExtra == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpExtra)
        }
      }
    }
    // The update adapter is created but not kept.
    object : EntityDeleteOrUpdateAdapter<MoveRequest>() {
      /**
       * Ten placeholders: the nine column values, then the id again for the WHERE clause; OR ABORT
       * stops the statement on a constraint failure.
       */
      protected override fun createQuery(): String = "UPDATE OR ABORT `vault_pending_ops` SET `id` = ?,`media_id` = ?,`op_type` = ?,`source_path` = ?,`target_path` = ?,`state` = ?,`created_at` = ?,`batch_id` = ?,`extra` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MoveRequest) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.mediaId)
        statement.bindText(3, entity.opType)
        statement.bindText(4, entity.sourcePath)
        statement.bindText(5, entity.targetPath)
        statement.bindLong(6, entity.state)
        statement.bindLong(7, entity.createdAt)
        statement.bindText(8, entity.batchId)
        val _tmpExtra: String? = entity.extra
        if (_tmpExtra == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpExtra)
        }
        // The same id is bound again at index 10 to find the row; with a null id, WHERE id = NULL
        // matches no row.
        if (_tmpId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpId)
        }
      }
    }
  }

  /**
   * Runs as a non-read-only transaction, so the whole list is written together, or none of it is
   * kept if the block throws.
   */
  public override fun insertOps(ops: ArrayList<MoveRequest>) {
    performBlocking(__db, false, true, ReceiverListUpdate(16, this, ops))
  }

  public override fun deleteForMedia(mediaId: Long) {
    performBlocking(__db, false, true, LongArgCall(mediaId, 2))
  }

  /**
   * For ids [4, 7, 9] the SQL becomes DELETE FROM vault_pending_ops WHERE id IN (?,?,?), and the
   * block binds the ids in list order.
   */
  public override fun deletePendingOps(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM vault_pending_ops WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true, SqlListUpdate(8, _sql, ids))
  }

  /**
   * Read-only and outside a transaction; a null result passes through the nullable cast as "no
   * match".
   */
  public override fun findMove(sourcePath: String, categoryId: String?): MoveRequest? = performBlocking(__db, true, false, PairArgQuery(9, sourcePath, categoryId)) as MoveRequest?

  public override fun getOpsByIds(ids: ArrayList<Long>): List<MoveRequest> =
      performBlocking(__db, false, true, ReceiverListQuery(6, this, ids)) as List<MoveRequest>

  public override fun getAllSourcePaths(): List<String> = performBlocking(__db, true, false, NoArgCall(11)) as List<String>

  public override fun updateTargetPath(id: Long, newTargetPath: String) {
    performBlocking(__db, false, true, TargetPathUpdate(newTargetPath, id))
  }

  /**
   * The only method flagged both read-only and in-transaction, so all of its reads see one
   * consistent state of the database.
   */
  public override fun recoverPairs(): List<RecoverPair> =
      performBlocking(__db, true, true, androidx.room.s_2(this, 17)) as List<RecoverPair>

  /**
   * The block's result is cast to Number and converted with toInt, so any numeric type the block
   * returns is accepted.
   */
  public override fun countAll(): Int = (performBlocking(__db, true, false, NoArgQuery(12)) as Number).toInt()

  public override fun countForBatch(batchId: String): Int = (performBlocking(__db, true, false, StringArgCall(batchId, 3)) as Number).toInt()

  public override fun countByBatch(batchId: String): Int = (performBlocking(__db, true, false, StringKeyCall(batchId, 2)) as Number).toInt()

  /**
   * The state placeholder comes before the IN list: with ids [1, 2] the SQL is UPDATE
   * vault_pending_ops SET state = ? WHERE id IN (?,?).
   */
  public override fun updateStates(state: Int, ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE vault_pending_ops SET state = ? WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true, StateListUpdate(state, ids, _sql))
  }

  /**
   * Turns matching media rows into pending operations with a single INSERT ... SELECT, so no media
   * row passes through Kotlin.
   */
  public override fun enqueueMove(
    sourcePaths: List<String>,
    newDir: String?,
    isCopy: Boolean,
    batchId: String?,
    batchSeq: Long,
    destinationDir: String,
  ) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Five fixed placeholders come before the IN list, then one per source path, so two paths make
    // seven parameters. Each new row gets state 0 and a target_path joined with a slash ("/a/b"
    // and "x.jpg" give "/a/b/x.jpg"). extra is built from last_modified: {"newModified":42} when
    // the fifth parameter is 1, otherwise {"newModified":42,"deletedTS":0}. Only media with
    // deleted_ts 0 are copied, and paths with no match add no rows.
    _stringBuilder.append("\n        INSERT INTO vault_pending_ops\n            (media_id, op_type, source_path, target_path, state, created_at, batch_id, extra)\n        SELECT\n            m.id, ?, m.full_path, ? || '/' || m.filename, 0, ?, ?,\n            CASE WHEN ? = 1\n                 THEN '{\"newModified\":' || m.last_modified || '}'\n                 ELSE '{\"newModified\":' || m.last_modified || ',\"deletedTS\":0}'\n            END\n        FROM media m\n        WHERE m.deleted_ts = 0\n          AND m.full_path COLLATE NOCASE IN (")
    appendPlaceholders(_stringBuilder, sourcePaths.size)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true, EnqueueMoveInsert(_sql, newDir, destinationDir, batchSeq, batchId, isCopy, sourcePaths))
  }

  /**
   * Sets each key's value in _map to the media row whose id equals that key; the result is written
   * into the map passed in, and nothing is returned.
   */
  public fun __loadMedia(_connection: SQLiteConnection, _map: LongSparseArray<Medium?>) {
    if (_map.size() == 0) {
      return
    }
    // Large key sets are loaded in chunks of 999 keys.
    if (_map.size() > 999) {
      // Each batch is held to 999 bound parameters, the long-standing default SQLite limit; 2500
      // keys run as batches of 999, 999 and 502.
      val _bufMedia: LongSparseArray<Medium?> = LongSparseArray<Medium?>(999)
      var _tmpIndexMedia: Int = 0
      var _tmpCountMedia: Int = 0
      while (_tmpIndexMedia < _map.size()) {
        // Buffer values start as null, so a key with no media row ends up null in _map when the
        // batch is copied back, replacing any value it held.
        _bufMedia.put(_map.keyAt(_tmpIndexMedia), null)
        _tmpIndexMedia++
        _tmpCountMedia++
        if (_tmpCountMedia == 999) {
          // The buffer never holds more than 999 keys, so this recursive call always takes the
          // single-query path below.
          __loadMedia(_connection, _bufMedia)
          Unit
          for (_i in 0 until _bufMedia.size()) {
            _map.put(_bufMedia.keyAt(_i), _bufMedia.valueAt(_i))
          }
          // Clearing before reuse keeps the previous batch's keys out of the next query.
          _bufMedia.clear()
          _tmpCountMedia = 0
        }
      }
      // Handles the last partial batch, such as 502 of 2500 keys; when the size is an exact
      // multiple of 999 the count is 0 here and nothing more runs.
      if (_tmpCountMedia > 0) {
        __loadMedia(_connection, _bufMedia)
        Unit
        for (_i in 0 until _bufMedia.size()) {
          _map.put(_bufMedia.keyAt(_i), _bufMedia.valueAt(_i))
        }
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT fixes the positions 0 through 26 read below.
    _stmtBuilder.append("SELECT `id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`is_private`,`original_full_path`,`folder_id`,`parentKey`,`storyRetrieveStatus`,`typeName`,`lngValue`,`hasLocation`,`has_address`,`latValue`,`addressCity`,`addressCityId`,`unlockTime`,`isViewedAfterUnlock`,`unlockedFromPrivate`,`recoveryAbnormal` FROM `media` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_stmtBuilder.toString())
    // Bind indices start at 1 and follow the map's key order.
    var _argIndex: Int = 1
    for (_i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(_i))
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      // With no id column, no row could be matched to a key, so the method returns; the finally
      // block still closes the statement.
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _key = null
        } else {
          _key = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpKey: Long? = _key
        // A null id or an id not among the keys is skipped, so only requested entries are written.
        if (_tmpKey != null) {
          if (_map.indexOfKey(_tmpKey) >= 0) {
            val _tmpId: Long?
            if (_stmt.isNull(0)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(0)
            }
            val _tmpFilename: String = _stmt.getText(1)
            val _tmpFullPath: String = _stmt.getText(2)
            val _tmpParentPath: String = _stmt.getText(3)
            val _tmpLastModified: Long = _stmt.getLong(4)
            val _tmpDateTaken: Long = _stmt.getLong(5)
            val _tmpSize: Long = _stmt.getLong(6)
            val _tmpType: Int = _stmt.getLong(7).toInt()
            val _tmpVideoDuration: Int = _stmt.getLong(8).toInt()
            val _tmp: Int = (_stmt.getLong(9)).toInt()
            val _tmpIsFavorite: Boolean = _tmp != 0
            val _tmpDeleted_ts: Long = _stmt.getLong(10)
            val _tmp_1: Int = (_stmt.getLong(11)).toInt()
            val _tmpIsPrivate: Boolean = _tmp_1 != 0
            val _tmpOriginalPath: String = _stmt.getText(12)
            val _tmpFolderId: Long?
            if (_stmt.isNull(13)) {
              _tmpFolderId = null
            } else {
              _tmpFolderId = _stmt.getLong(13)
            }
            val _tmpParentKey: Int?
            if (_stmt.isNull(14)) {
              _tmpParentKey = null
            } else {
              _tmpParentKey = (_stmt.getLong(14)).toInt()
            }
            val _tmpStoryRetrieveStatus: Int = (_stmt.getLong(15)).toInt()
            val _tmpTypeName: String = _stmt.getText(16)
            val _tmpLngValue: Float = (_stmt.getDouble(17)).toFloat()
            val _tmpHasLocation: Int = (_stmt.getLong(18)).toInt()
            val _tmpHasAddress: Int = (_stmt.getLong(19)).toInt()
            val _tmpLatValue: Float = (_stmt.getDouble(20)).toFloat()
            val _tmpAddressCity: String = _stmt.getText(21)
            val _tmpAddressCityId: Long = _stmt.getLong(22)
            val _tmpUnlockTime: Long = _stmt.getLong(23)
            val _tmp_2: Int = (_stmt.getLong(24)).toInt()
            val _tmpIsViewedAfterUnlock: Boolean = _tmp_2 != 0
            val _tmp_3: Int = (_stmt.getLong(25)).toInt()
            val _tmpUnlockedFromPrivate: Boolean = _tmp_3 != 0
            val _tmp_4: Int = (_stmt.getLong(26)).toInt()
            val _tmpRecoveryAbnormal: Boolean = _tmp_4 != 0
            val _item_1: Medium = Medium(_tmpId, _tmpFilename, _tmpFullPath, _tmpParentPath,
                _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration,
                _tmpIsFavorite, _tmpDeleted_ts, _tmpIsPrivate, _tmpOriginalPath, _tmpFolderId,
                _tmpParentKey, _tmpStoryRetrieveStatus, _tmpTypeName, _tmpLngValue, _tmpHasLocation,
                _tmpHasAddress, _tmpLatValue, _tmpAddressCity, _tmpAddressCityId, _tmpUnlockTime,
                _tmpIsViewedAfterUnlock, _tmpUnlockedFromPrivate, _tmpRecoveryAbnormal)
            // Replaces the value already stored for this key; in the direct path, keys with no row
            // keep their earlier value.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
