/*
 * Runs one of two writes on a connection, chosen by mode. Any mode other than 1 deletes the
 * image_story row with the given id and returns Unit. Mode 1 sets unlockTime and
 * isViewedAfterUnlock to 0 on non-private media whose unlockTime is above 0 and below value, then
 * returns how many rows changed.
 */
package app.dispatch4

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * 模式 0：按 id 删除 image_story；模式 1：重置已过期的解锁状态并返回受影响的行数
 */
class StoryDeleteAndUnlockUpdate(
    /** 模式 0：image_story 的 id；模式 1：解锁时间上限 */
    private val value: Long,
    private val mode: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(p1: SQLiteConnection): Any? = when (mode) {
        1 -> run {
            val _sql: String = "\n            UPDATE media \n            SET unlockTime = 0, \n                isViewedAfterUnlock = 0 \n            WHERE unlockTime > 0 AND is_private = 0\n            AND unlockTime < ?\n        "
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, value)
                _stmt.step()
                // The count is read right after the UPDATE has stepped, so it reflects this
                // statement. For example, three rows past the bound return 3.
                getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }
        else -> run {
            val id = value
            val _sql: String = "DELETE FROM image_story WHERE id = ?"
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }
}
