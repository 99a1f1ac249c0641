/*
 * Clears the unlock time and the viewed-after-unlock flag on public media rows whose nonzero
 * unlockTime is older than the cutoff, and returns how many rows changed.
 */
package app.media.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import functions.FilterPredicate

/**
 * Resets the unlock state of public media unlocked before [cutoffTime] and returns the
 * number of changed rows.
 */
class ClearExpiredUnlocks(val cutoffTime: Long) : FilterPredicate {
    override fun invoke(_connection: Any?): Any? {
        val cutoffTime: Long = this.cutoffTime
        val _connection = _connection as SQLiteConnection
        val _sql: String = """
            UPDATE media 
            SET unlockTime = 0, 
                isViewedAfterUnlock = 0 
            WHERE unlockTime > 0 AND is_private = 0
            AND unlockTime < ?
        """
        val _stmt = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // The comparison is strict, so a row whose unlockTime equals cutoffTime keeps its
            // unlock state.
            _stmt.bindLong(_argIndex, cutoffTime)
            _stmt.step()
            // This runs right after the single step, so the count covers this UPDATE; private rows
            // and rows already at 0 are not counted.
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
