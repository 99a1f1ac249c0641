/*
 * A single function object serves four unrelated operations chosen by kind. Kinds 0, 1 and 2
 * expect a SQLiteConnection as input and run a query with param bound. Any other kind expects a
 * Map.Entry and compares its value with param. Each branch casts input without checking, so
 * pairing a kind with the wrong input type throws ClassCastException; kinds 0 and 1 also throw on
 * a null param. Statements are closed in finally, so they are released even when binding or
 * stepping throws.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import entities.DateTakenEntity
import feed.FeedItem

/**
 * Shared query function; [kind] selects the action performed with [param]
 */
class DaoQueryAction(val param: String?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // date_takens row for the path, or null
                val connection = input as SQLiteConnection
                // Matching is case-insensitive on full_path, so /DCIM/a.jpg finds a row stored as
                // /dcim/A.JPG. Only the first matching row is used.
                val statement = connection.prepare("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE full_path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, param!!)
                    // The constructor takes the columns in a different order than the SELECT.
                    // last_fixed (index 4) is passed second and narrowed to Int, and date_taken
                    // (index 3) is passed last.
                    if (statement.step()) {
                        DateTakenEntity(
                            statement.getText(0),
                            statement.getLong(4).toInt(),
                            statement.getText(1),
                            statement.getText(2),
                            statement.getLong(3)
                        )
                    } else {
                        // No row for the path yields null rather than an exception.
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // Clears the unlock state of the medium; returns the changed row count
                val connection = input as SQLiteConnection
                // Both unlockTime and isViewedAfterUnlock are reset to 0 on every row whose path
                // matches, ignoring letter case.
                val statement = connection.prepare("\n            UPDATE media \n            SET unlockTime = ?, \n                isViewedAfterUnlock = ? \n            WHERE full_path = ? COLLATE NOCASE\n        ")
                try {
                    statement.bindLong(1, 0L)
                    statement.bindLong(2, 0L)
                    statement.bindText(3, param!!)
                    statement.step()
                    // Returns the connection's change count for this UPDATE, e.g. 0 when no media
                    // row has that path.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            2 -> {
                // Public, non-deleted images and videos taken in the month given as yyyy-MM
                val connection = input as SQLiteConnection
                // date_taken is in milliseconds, so it is divided by 1000 before strftime turns it
                // into a local-time four-digit year, a dash and a two-digit month. param must use
                // that same shape to match. Only rows with type 1 or 8 and the other listed flags
                // are kept, newest first.
                val statement = connection.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media where strftime('%Y-%m', date_taken / 1000, 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
                try {
                    // A null param binds NULL. Because = never matches NULL in SQL, the result is
                    // then an empty list.
                    if (param == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, param)
                    }
                    val list = mutableListOf<FeedItem>()
                    while (statement.step()) {
                        // Coordinates are read as doubles and narrowed to Float; SQLite reads a
                        // NULL coordinate as 0.0. The last constructor argument is always null
                        // here.
                        list.add(
                            FeedItem(
                                // full_path
                                statement.getText(0),
                                // date_taken
                                statement.getLong(1),
                                // lngValue
                                statement.getDouble(2).toFloat(),
                                // latValue
                                statement.getDouble(3).toFloat(),
                                // addressCity
                                if (statement.isNull(4)) null else statement.getText(4),
                                null
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Whether the map entry's value equals the parameter
                val entry = input as Map.Entry<*, *>
                // Kotlin == is used, so a null value counts as equal to a null param.
                entry.value == param
            }
        }
    }
}
