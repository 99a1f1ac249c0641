/*
 * Runs one UPDATE OR REPLACE on the media rows whose full_path equals id, ignoring ASCII case,
 * using the SQLiteConnection passed to invoke. It writes entity into filename, base into both
 * full_path and original_full_path, parent into parent_path, viewed into last_modified and
 * isVideoVisible into deleted_ts. It also resets unlockTime and unlockedFromPrivate to 0.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection

class UpdateMediaPathsAction(
    val entity: String,
    val base : String,
    val parent : String,
    val viewed : Long,
    val isVideoVisible : Long,
    val id : String
) : (Any?) -> Any? {

    override fun invoke(o1: Any?): Any {
        val sQLiteConnection = o1 as SQLiteConnection
        return run {
            // If the new values clash with a unique constraint, OR REPLACE deletes the row already
            // holding them and applies this update instead of failing.
            val _sql = "UPDATE OR REPLACE media SET filename = ?, full_path = ?, original_full_path = ?, parent_path = ?, last_modified =?,deleted_ts =?, unlockTime = ?, unlockedFromPrivate = ? WHERE full_path = ? COLLATE NOCASE"
            val _stmt = sQLiteConnection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, entity)
                _argIndex = 2
                _stmt.bindText(_argIndex, base)
                _argIndex = 3
                _stmt.bindText(_argIndex, base)
                _argIndex = 4
                _stmt.bindText(_argIndex, parent)
                _argIndex = 5
                _stmt.bindLong(_argIndex, viewed)
                _argIndex = 6
                _stmt.bindLong(_argIndex, isVideoVisible)
                _argIndex = 7
                _stmt.bindLong(_argIndex, 0L)
                _argIndex = 8
                _stmt.bindLong(_argIndex, 0)
                _argIndex = 9
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
