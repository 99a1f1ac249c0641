/*
 * Runs caller-supplied SQL on a connection, binding args in order from position 1, and either maps
 * each result row to a Medium or only executes the statement. The mode chosen at construction
 * decides how args are cast and what invoke returns: a list of Medium for the row-reading modes,
 * Unit otherwise. Each branch prepares its own statement and closes it in finally, so nothing is
 * shared between calls.
 */
package app.media.query

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// mode 0 binds the args as longs and reads media rows, mode 1 binds them as strings and only
// runs the statement, any other mode binds them as strings and reads media rows
internal class MediaListQuery(
    private val mode: Int,
    private val args: List<Any>,
    private val sql: String,
) : FilterPredicate {
    /**
     * The caller must pass a SQLiteConnection as p1; any other type fails with a
     * ClassCastException before a statement is prepared.
     */
    override fun invoke(p1: Any): Any =
        when (mode) {
            0 -> {
                // The statement is prepared from the stored sql on every invoke, so one instance
                // can run again on the same connection or another one.
                val c = (p1 as SqlConnection).prepare(sql)
                try {
                    // SQLite placeholders are numbered from 1, so the third arg binds to position
                    // 3.
                    var argIndex = 1
                    for (arg in args) {
                        // Every arg must be a Number in this mode; toLong truncates fractional
                        // values, so 2.9 binds as 2.
                        c.bindLong(argIndex, (arg as Number).toLong())
                        argIndex++
                    }
                    // Columns are located by name once, before the row loop, so the SELECT may
                    // order them freely but must include all 28; a missing one throws before any
                    // row is read.
                    val columnIndex = getColumnIndexOrThrow(c, "id")
                    val columnIndex2 = getColumnIndexOrThrow(c, "filename")
                    val columnIndex3 = getColumnIndexOrThrow(c, "full_path")
                    val columnIndex4 = getColumnIndexOrThrow(c, "parent_path")
                    val columnIndex5 = getColumnIndexOrThrow(c, "last_modified")
                    val columnIndex6 = getColumnIndexOrThrow(c, "date_taken")
                    val columnIndex7 = getColumnIndexOrThrow(c, "size")
                    val columnIndex8 = getColumnIndexOrThrow(c, "type")
                    val columnIndex9 = getColumnIndexOrThrow(c, "video_duration")
                    val columnIndex10 = getColumnIndexOrThrow(c, "is_favorite")
                    val columnIndex11 = getColumnIndexOrThrow(c, "deleted_ts")
                    val columnIndex12 = getColumnIndexOrThrow(c, "is_private")
                    val columnIndex13 = getColumnIndexOrThrow(c, "original_full_path")
                    val columnIndex14 = getColumnIndexOrThrow(c, "folder_id")
                    val columnIndex15 = getColumnIndexOrThrow(c, "parentKey")
                    val columnIndex16 = getColumnIndexOrThrow(c, "storyRetrieveStatus")
                    val columnIndex17 = getColumnIndexOrThrow(c, "typeName")
                    val columnIndex18 = getColumnIndexOrThrow(c, "lngValue")
                    val columnIndex19 = getColumnIndexOrThrow(c, "hasLocation")
                    val columnIndex20 = getColumnIndexOrThrow(c, "has_address")
                    val columnIndex21 = getColumnIndexOrThrow(c, "latValue")
                    val columnIndex22 = getColumnIndexOrThrow(c, "addressCity")
                    val columnIndex23 = getColumnIndexOrThrow(c, "addressCityId")
                    val columnIndex24 = getColumnIndexOrThrow(c, "unlockTime")
                    val columnIndex25 = getColumnIndexOrThrow(c, "isViewedAfterUnlock")
                    val columnIndex26 = getColumnIndexOrThrow(c, "unlockedFromPrivate")
                    val columnIndex27 = getColumnIndexOrThrow(c, "recoveryAbnormal")
                    val columnIndex28 = getColumnIndexOrThrow(c, "seen_time")
                    // Rows are collected in the order the statement returns them; with no matching
                    // rows the list is empty, not null.
                    val arrayList = ArrayList<Medium>()
                    // Each row is read through the positions cached above, so no name lookup
                    // happens per row.
                    while (c.step()) {
                        // id, folder_id and parentKey become null when the column is SQL NULL.
                        // Integer flags map to true for any nonzero value, and the two coordinates
                        // are read as doubles and narrowed to Float.
                        val medium =
                            Medium(
                                if (c.isNull(columnIndex)) null else c.getLong(columnIndex),
                                c.getText(columnIndex2),
                                c.getText(columnIndex3),
                                c.getText(columnIndex4),
                                c.getLong(columnIndex5),
                                c.getLong(columnIndex6),
                                c.getLong(columnIndex7),
                                c.getLong(columnIndex8).toInt(),
                                c.getLong(columnIndex9).toInt(),
                                c.getLong(columnIndex10).toInt() != 0,
                                c.getLong(columnIndex11),
                                c.getLong(columnIndex12).toInt() != 0,
                                c.getText(columnIndex13),
                                if (c.isNull(columnIndex14)) null else c.getLong(columnIndex14),
                                if (c.isNull(columnIndex15)) null else c.getLong(columnIndex15).toInt(),
                                c.getLong(columnIndex16).toInt(),
                                c.getText(columnIndex17),
                                c.getDouble(columnIndex18).toFloat(),
                                c.getLong(columnIndex19).toInt(),
                                c.getLong(columnIndex20).toInt(),
                                c.getDouble(columnIndex21).toFloat(),
                                c.getText(columnIndex22),
                                c.getLong(columnIndex23),
                                c.getLong(columnIndex24),
                                c.getLong(columnIndex25).toInt() != 0,
                                c.getLong(columnIndex26).toInt() != 0,
                                c.getLong(columnIndex27).toInt() != 0,
                                c.getLong(columnIndex28),
                            )
                        arrayList.add(medium)
                    }
                    // The list is complete before finally runs, so the statement is already closed
                    // when the caller receives it.
                    arrayList
                } finally {
                    c.close()
                }
            }

            // Only one step is taken and no column is read, so any row the statement yields is
            // ignored.
            1 -> {
                val c = (p1 as SqlConnection).prepare(sql)
                try {
                    var argIndex = 1
                    for (arg in args) {
                        // Every arg must be a String here; a Number fails the cast, and the
                        // finally block still closes the statement.
                        c.bindText(argIndex, arg as String)
                        argIndex++
                    }
                    // The Boolean from step is discarded, so whether a row came back does not
                    // change the return value.
                    c.step()
                    // Unit is returned explicitly so this branch of the when expression yields a
                    // value like the others.
                    Unit
                } finally {
                    c.close()
                }
            }

            else -> {
                // This branch differs from mode 0 only in binding args as text, so its column
                // mapping must change along with mode 0's whenever the Medium constructor changes.
                val c = (p1 as SqlConnection).prepare(sql)
                try {
                    var argIndex = 1
                    for (arg in args) {
                        // Each arg is cast to String, so a list that mixes numbers and strings
                        // fails at the first number.
                        c.bindText(argIndex, arg as String)
                        argIndex++
                    }
                    // This uses the same name-based lookup as mode 0; a column missing from the
                    // result throws before stepping.
                    val columnIndex = getColumnIndexOrThrow(c, "id")
                    val columnIndex2 = getColumnIndexOrThrow(c, "filename")
                    val columnIndex3 = getColumnIndexOrThrow(c, "full_path")
                    val columnIndex4 = getColumnIndexOrThrow(c, "parent_path")
                    val columnIndex5 = getColumnIndexOrThrow(c, "last_modified")
                    val columnIndex6 = getColumnIndexOrThrow(c, "date_taken")
                    val columnIndex7 = getColumnIndexOrThrow(c, "size")
                    val columnIndex8 = getColumnIndexOrThrow(c, "type")
                    val columnIndex9 = getColumnIndexOrThrow(c, "video_duration")
                    val columnIndex10 = getColumnIndexOrThrow(c, "is_favorite")
                    val columnIndex11 = getColumnIndexOrThrow(c, "deleted_ts")
                    val columnIndex12 = getColumnIndexOrThrow(c, "is_private")
                    val columnIndex13 = getColumnIndexOrThrow(c, "original_full_path")
                    val columnIndex14 = getColumnIndexOrThrow(c, "folder_id")
                    val columnIndex15 = getColumnIndexOrThrow(c, "parentKey")
                    val columnIndex16 = getColumnIndexOrThrow(c, "storyRetrieveStatus")
                    val columnIndex17 = getColumnIndexOrThrow(c, "typeName")
                    val columnIndex18 = getColumnIndexOrThrow(c, "lngValue")
                    val columnIndex19 = getColumnIndexOrThrow(c, "hasLocation")
                    val columnIndex20 = getColumnIndexOrThrow(c, "has_address")
                    val columnIndex21 = getColumnIndexOrThrow(c, "latValue")
                    val columnIndex22 = getColumnIndexOrThrow(c, "addressCity")
                    val columnIndex23 = getColumnIndexOrThrow(c, "addressCityId")
                    val columnIndex24 = getColumnIndexOrThrow(c, "unlockTime")
                    val columnIndex25 = getColumnIndexOrThrow(c, "isViewedAfterUnlock")
                    val columnIndex26 = getColumnIndexOrThrow(c, "unlockedFromPrivate")
                    val columnIndex27 = getColumnIndexOrThrow(c, "recoveryAbnormal")
                    val columnIndex28 = getColumnIndexOrThrow(c, "seen_time")
                    val arrayList = ArrayList<Medium>()
                    // Each successful step yields one Medium; the loop ends when step returns
                    // false after the last row.
                    while (c.step()) {
                        val medium =
                            Medium(
                                if (c.isNull(columnIndex)) null else c.getLong(columnIndex),
                                c.getText(columnIndex2),
                                c.getText(columnIndex3),
                                c.getText(columnIndex4),
                                c.getLong(columnIndex5),
                                c.getLong(columnIndex6),
                                c.getLong(columnIndex7),
                                c.getLong(columnIndex8).toInt(),
                                c.getLong(columnIndex9).toInt(),
                                c.getLong(columnIndex10).toInt() != 0,
                                c.getLong(columnIndex11),
                                c.getLong(columnIndex12).toInt() != 0,
                                c.getText(columnIndex13),
                                if (c.isNull(columnIndex14)) null else c.getLong(columnIndex14),
                                if (c.isNull(columnIndex15)) null else c.getLong(columnIndex15).toInt(),
                                c.getLong(columnIndex16).toInt(),
                                c.getText(columnIndex17),
                                c.getDouble(columnIndex18).toFloat(),
                                c.getLong(columnIndex19).toInt(),
                                c.getLong(columnIndex20).toInt(),
                                c.getDouble(columnIndex21).toFloat(),
                                c.getText(columnIndex22),
                                c.getLong(columnIndex23),
                                c.getLong(columnIndex24),
                                c.getLong(columnIndex25).toInt() != 0,
                                c.getLong(columnIndex26).toInt() != 0,
                                c.getLong(columnIndex27).toInt() != 0,
                                c.getLong(columnIndex28),
                            )
                        arrayList.add(medium)
                    }
                    // An empty result gives an empty list, as in mode 0.
                    arrayList
                } finally {
                    // Closing here runs both on a normal return and on any exception thrown while
                    // binding or mapping.
                    c.close()
                }
            }
        }
}
