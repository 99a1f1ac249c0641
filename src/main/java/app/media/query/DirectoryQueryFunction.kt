/*
 * Acts as a one-argument function whose kind picks the work, each branch using argument. Kind 0
 * clears always_show on the matching directories row. Kind 1 lists story pictures taken on the day
 * that argument names. Kind 2 tests a MediaItem's path against argument. Any other kind compares a
 * map entry's value with argument. The input must already have the type its branch casts to, or
 * the cast throws.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.errors.StoryPictureItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem

// Runs one of several queries or filters, chosen by kind, against the given value.
class DirectoryQueryFunction(
    val argument: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        val argument = argument
        return when (kind) {
            0 -> {
                value as SQLiteConnection
                // The path match ignores case, so paths that differ only in letter case update the
                // same rows.
                value.prepare("UPDATE directories SET always_show = ? where path = ? COLLATE NOCASE")
                    .use { statement: SQLiteStatement ->
                        statement.bindLong(1, 0L)
                        // The value bound at position 1 is 0, so the update always clears
                        // always_show and never sets it.
                        statement.bindText(2, argument)
                        statement.step()
                    }
                Unit
            }

            1 -> {
                value as SQLiteConnection
                // The day is taken from the millisecond date_taken in local time, in the
                // year-month-day form bound at position 1. argument must use that same form to
                // match. Rows come back newest first.
                value.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
                    .use { statement: SQLiteStatement ->
                        statement.bindText(1, "%Y-%m-%d")
                        if (argument == null) statement.bindNull(2) else statement.bindText(2, argument)
                        val result = mutableListOf<StoryPictureItem>()
                        while (statement.step()) {
                            result.add(
                                StoryPictureItem(
                                    statement.getText(0),
                                    statement.getLong(1),
                                    statement.getDouble(2).toFloat(),
                                    statement.getDouble(3).toFloat(),
                                    if (statement.isNull(4)) null else statement.getText(
                                        4
                                    ),
                                    null,
                                )
                            )
                        }
                        // Every row becomes a StoryPictureItem whose last field is null. A null
                        // addressCity stays null.
                        result
                    }
            }

            2 -> {
                value as MediaItem
                // The path check is exact and case-sensitive, unlike the SQL branches.
                value.media.path == argument
            }

            else -> {
                value as Map.Entry<*, *>
                // Only the entry's value is compared; its key is ignored.
                value.value == argument
            }
        }
    }
}
