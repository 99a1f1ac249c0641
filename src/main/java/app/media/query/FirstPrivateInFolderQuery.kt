package app.media.query

import androidx.room.util.g_2
import app.levels.SqlConnection
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Returns the first private Medium in the folder that has deleted_ts = 0, or null if there is
 * none.
 */
internal class FirstPrivateInFolderQuery(private val folderId: Long) : FilterPredicate {

    override fun invoke(p1: Any): Any? {
        // LIMIT 1 has no ORDER BY, so when several rows match, the query does not define which one
        // is returned.
        val c =
            (p1 as SqlConnection).prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 ANd folder_id = ? limit 1")
        return try {
            c.bindLong(1, folderId)
            // SELECT * leaves the column order to the table, so each column is looked up by name
            // instead of by position.
            val columnIndex = g_2.d(c, "id")
            val columnIndex2 = g_2.d(c, "filename")
            val columnIndex3 = g_2.d(c, "full_path")
            val columnIndex4 = g_2.d(c, "parent_path")
            val columnIndex5 = g_2.d(c, "last_modified")
            val columnIndex6 = g_2.d(c, "date_taken")
            val columnIndex7 = g_2.d(c, "size")
            val columnIndex8 = g_2.d(c, "type")
            val columnIndex9 = g_2.d(c, "video_duration")
            val columnIndex10 = g_2.d(c, "is_favorite")
            val columnIndex11 = g_2.d(c, "deleted_ts")
            val columnIndex12 = g_2.d(c, "is_private")
            val columnIndex13 = g_2.d(c, "original_full_path")
            val columnIndex14 = g_2.d(c, "folder_id")
            val columnIndex15 = g_2.d(c, "parentKey")
            val columnIndex16 = g_2.d(c, "storyRetrieveStatus")
            val columnIndex17 = g_2.d(c, "typeName")
            val columnIndex18 = g_2.d(c, "lngValue")
            val columnIndex19 = g_2.d(c, "hasLocation")
            val columnIndex20 = g_2.d(c, "has_address")
            val columnIndex21 = g_2.d(c, "latValue")
            val columnIndex22 = g_2.d(c, "addressCity")
            val columnIndex23 = g_2.d(c, "addressCityId")
            val columnIndex24 = g_2.d(c, "unlockTime")
            val columnIndex25 = g_2.d(c, "isViewedAfterUnlock")
            val columnIndex26 = g_2.d(c, "unlockedFromPrivate")
            val columnIndex27 = g_2.d(c, "recoveryAbnormal")
            val columnIndex28 = g_2.d(c, "seen_time")
            // Only one step is taken. With no matching row the result is null, and the statement
            // is still closed in finally.
            val result =
                if (c.step()) {
                    // The mapping matches MediaListQuery. id, folder_id and parentKey keep NULL as
                    // null. Integer flags are true for any nonzero value. lngValue and latValue
                    // are narrowed to Float.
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
                                null
                            } else {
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
            c.close()
        }
    }
}
