package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

/**
 * Runs one prepared statement once, binding every list element from index 1:
 * as text in mode 0, as a long in any other mode.
 */
class BulkStringStatement(
    val sql: String,
    val args: ArrayList<*>,
    val mode: Int,
) : Function1<SQLiteConnection, Unit> {
    /**
     * Only the first step is run, so the SQL should hold one statement; the step result is
     * ignored. A mode-0 element that is not a String throws ClassCastException.
     */
    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> connection.prepare(sql).use { statement ->
                args.forEachIndexed { index, value -> statement.bindText(index + 1, value as String) }
                statement.step()
            }
            else -> connection.prepare(sql).use { statement ->
                args.forEachIndexed { index, value -> statement.bindLong(index + 1, (value as Number).toLong()) }
                statement.step()
            }
        }
    }
}
