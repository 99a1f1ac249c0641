package app.dbutil

import androidx.sqlite.SQLiteConnection

/** The rows that the last INSERT, UPDATE or DELETE on a connection changed. */
object ChangeCounter {
    @JvmStatic
    fun getChangeCount(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT changes()")
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
