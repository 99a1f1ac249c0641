/*
 * Looks up one private, not-deleted media row in a given folder and maps it to a Medium, or
 * returns null when the folder has none. The p1 passed to invoke must be a SQLiteConnection. The
 * statement is prepared, bound, stepped at most once and closed on every path.
 */
package app.media.query

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

internal class FirstPrivateInFolderQuery(private val folderId: Long) : FilterPredicate {

    override fun invoke(p1: Any): Any? {
        // LIMIT 1 with no ORDER BY leaves SQLite to decide which matching row comes back.
        val c =
            (p1 as SqlConnection).prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 ANd folder_id = ? limit 1")
        // folderId fills the single placeholder, and binding happens after prepare and before any
        // step.
        return try {
            c.bindLong(1, folderId)
            // Column positions are resolved by name before stepping, so SELECT * may return
            // columns in any order; a missing column throws here, before any row is read.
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
            // Only the first step is taken; a false step means no row matched, and the result is
            // null.
            val result =
                if (c.step()) {
                    // id and folder_id are checked for SQL NULL before being read. Integer flag
                    // columns become Booleans by testing for nonzero, so is_favorite 2 reads as
                    // true. lngValue and latValue come out as doubles and are narrowed to Float.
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
                            if (c.isNull(columnIndex15)) {
                                // A NULL parentKey stays null rather than becoming 0, so an unset
                                // key stays distinct from a zero one.
                                null
                            } else {
                                // Narrowing with toInt keeps only the low 32 bits of the stored
                                // value.
                                c.getLong(columnIndex15).toInt()
                            },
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
                    medium
                } else {
                    null
                }
            result
        } finally {
            // Closing in finally releases the statement even when a column lookup or a getter
            // throws.
            c.close()
        }
    }
}
