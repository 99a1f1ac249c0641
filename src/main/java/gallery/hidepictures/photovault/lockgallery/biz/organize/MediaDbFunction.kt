/*
 * Performs one operation chosen by kind, using the captured argument string: a path check on a
 * MediaItem2, three SQL statements on a SQLiteConnection (a day's story pictures, a row deletion,
 * the newest private folder by name), or a string merge. Each SQL branch closes its statement in
 * finally, so the statement is released even when binding or reading throws.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import app.errors.StoryPictureItem

// Shared callback; kind selects which query or check runs.
class MediaDbFunction(val argument: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as MediaItem2
                // Returns a Boolean that is true only for an exact path match.
                return it.media.path == argument
            }

            1 -> {
                val connection = p1 as SQLiteConnection

                // date_taken is in milliseconds, so it is divided to seconds and formatted as a
                // local date, then matched against argument; only public, undeleted rows of types
                // 1 and 8 with storyRetrieveStatus 1 are kept, newest first.
                val statement = connection.prepare(
                    "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC"
                )
                try {
                    // Parameter 1 is the strftime format, so argument must use the same
                    // zero-padded year-month-day form to match.
                    statement.bindText(1, "%Y-%m-%d")

                    val b = argument
                    if (b == null) statement.bindNull(2)
                    else statement.bindText(2, b)

                    val list = ArrayList<StoryPictureItem>()

                    // Coordinates are narrowed from Double to Float, and a null addressCity stays
                    // null.
                    while (statement.step()) {
                        list.add(
                            StoryPictureItem(
                                statement.getText(0),
                                statement.getLong(1),
                                statement.getDouble(2).toFloat(),
                                statement.getDouble(3).toFloat(),
                                if (statement.isNull(4)) null else statement.getText(4),
                                null
                            )
                        )
                    }
                    return list
                } finally {
                    statement.close()
                }

            }

            2 -> {
                val b = argument
                val connection = p1 as SQLiteConnection

                // COLLATE NOCASE makes the path match ignore letter case, so rows stored with
                // other capitalization are deleted too.
                val statement = connection.prepare(
                    "DELETE FROM media WHERE full_path = ? COLLATE NOCASE"
                )
                try {
                    statement.bindText(1, b)
                    statement.step()
                } finally {
                    statement.close()
                }

                return Unit
            }

            3 -> {
                val b = argument
                p1 as SQLiteConnection

                val statement = p1.prepare(
                    "SELECT * FROM private_folders WHERE name = ? ORDER BY id DESC LIMIT 1"
                )
                try {
                    statement.bindText(1, b)

                    // Indexes are looked up by name because SELECT * fixes no column order; a
                    // missing column throws before any row is read.
                    val columnIndexStrict = getColumnIndexOrThrow(statement, "id")
                    val columnIndexStrict2 = getColumnIndexOrThrow(statement, "thumbnail")
                    val columnIndexStrict3 = getColumnIndexOrThrow(statement, "name")
                    val columnIndexStrict4 = getColumnIndexOrThrow(statement, "media_count")
                    val columnIndexStrict5 = getColumnIndexOrThrow(statement, "last_modified")
                    val columnIndexStrict6 = getColumnIndexOrThrow(statement, "media_types")
                    val columnIndexStrict7 = getColumnIndexOrThrow(statement, "sort_value")

                    // ORDER BY id DESC LIMIT 1 reads only the newest folder with this name; no
                    // match yields null.
                    return if (statement.step()) {
                        PrivateFolder(
                            if (statement.isNull(columnIndexStrict)) null else statement.getLong(columnIndexStrict),
                            statement.getText(columnIndexStrict2),
                            statement.getText(columnIndexStrict3),
                            statement.getLong(columnIndexStrict4).toInt(),
                            statement.getLong(columnIndexStrict5),
                            statement.getLong(columnIndexStrict6).toInt(),
                            statement.getText(columnIndexStrict7)
                        )
                    } else null
                } finally {
                    statement.close()
                }
            }

            else -> {
                val it = p1 as String
                val b = argument
                // Blank input returns argument only if argument is longer, otherwise the input
                // itself (a tie keeps the input); non-blank input is appended to argument, e.g.
                // "ab" with " " gives "ab", and "a" with "b" gives "ab".
                return if (it.isBlank()) {
                    if (it.length < b.length) b else it
                } else b + it
            }
        }
    }
}
