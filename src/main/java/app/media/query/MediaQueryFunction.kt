/*
 * Acts as a one-argument function whose kind picks one of five database actions keyed by argument.
 * Kinds 0 to 3 expect an androidx SQLiteConnection; any other kind expects an android
 * SQLiteDatabase. Kind 0 deletes a directory row. Kind 1 resets the unlock fields of one media row
 * and reports how many rows changed. Kind 2 lists story pictures for a month. Kind 3 counts the
 * pending vault operations in a batch. Any other kind reads table b into a map.
 */
package app.media.query

import android.database.sqlite.SQLiteDatabase
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import codec.NameDecoder
import app.errors.StoryPictureItem
import phone.cleaner.cache.junk.ad.AdDescRowMapper
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select

// Runs one of several queries, chosen by kind, against the given connection or database.
class MediaQueryFunction(
    val argument: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val argument = argument
        when (kind) {
            0 -> {

                value as SQLiteConnection
                // NOCASE removes every row whose path differs from argument only in letter case,
                // not just an exact match.
                value.prepare("DELETE FROM directories WHERE path = ? COLLATE NOCASE")
                    .use { statement: SQLiteStatement ->
                        statement.bindText(1, argument)
                        statement.step()
                    }
                return Unit
            }

            1 -> {

                value as SQLiteConnection
                // Both unlockTime and isViewedAfterUnlock are set to 0 on every media row whose
                // full_path matches argument, ignoring case.
                value.prepare(
                    "\n            UPDATE media \n            SET unlockTime = ?, \n                isViewedAfterUnlock = ? \n            WHERE full_path = ? COLLATE NOCASE\n        "
                )
                    .use { statement: SQLiteStatement ->
                        statement.bindLong(1, 0L)
                        statement.bindLong(2, 0)
                        statement.bindText(3, argument)
                        statement.step()
                        // The count is read on the same connection right after step, so it
                        // reflects this update. 0 means no path matched.
                        return getTotalChangedRows(value)
                    }
            }

            2 -> {

                value as SQLiteConnection
                // The month is compared as year-month in local time, derived from millisecond
                // timestamps, so argument must use that same form. The other filters and the
                // column mapping match DirectoryQueryFunction kind 1.
                value.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media where strftime('%Y-%m', date_taken / 1000, 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
                    .use { statement: SQLiteStatement ->
                        if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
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
                        return result
                    }
            }

            3 -> {

                value as SQLiteConnection
                return value.prepare("SELECT COUNT(*) FROM vault_pending_ops WHERE batch_id = ?")
                    .use { statement: SQLiteStatement ->
                        statement.bindText(1, argument)
                        // COUNT always returns one row, so the 0 is only a fallback. The count is
                        // narrowed to Int.
                        if (statement.step()) statement.getLong(0).toInt() else 0
                    }
            }

            else -> {

                value as SQLiteDatabase
                // The decoded value is forced non-null with !!, so a null decode throws. toMap
                // keeps the last pair when keys repeat.
                return value.select("b")
                        .whereSimple("c = ?", NameDecoder.decode("xZZ?&8(2${argument}7%U[vV@9")!!)
                        .parseList(AdDescRowMapper())
                        .toMap()
            }
        }
    }
}
