/*
 * One function object that runs one of four lookups for a stored path, chosen by queryType. Kind 0
 * tests whether a Medium has exactly that path, which lets it serve as a list filter. Kind 1 reads
 * the favorites table. Kind 2 lists the full paths of live media directly inside a folder. Any
 * other kind loads full Medium rows for a folder and all its subfolders. The argument is cast to
 * Medium or SQLiteConnection according to the kind, so a mismatched pair throws
 * ClassCastException. Each database branch closes its statement in finally, even when a step or
 * read throws.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class MediaQueryAction : Function1<Any?, Any?> {
    /**
     * Fixed at construction; 0, 1 and 2 have their own branches and every other value falls to the
     * folder-tree query.
     */
    private val queryType: Int
    private val path: String

    override fun invoke(param1: Any?): Any? {
        return when (queryType) {
            0 -> {
                val media = param1 as Medium
                // Exact, case-sensitive string equality, unlike the SQL branches, which compare
                // without regard to case.
                media.path == path
            }
            1 -> {
                val db = param1 as SQLiteConnection
                val stmt = db.prepare("SELECT id FROM favorites WHERE full_path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, path)
                    if (stmt.step()) {
                        // True only when a matching row exists and its id is non-zero; no matching
                        // row gives false.
                        stmt.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    stmt.close()
                }
            }
            2 -> {
                val db = param1 as SQLiteConnection
                // Matches direct children only: with path "/a/b", a row whose parent_path is
                // "/A/B" matches, but a row in "/a/b/c" does not.
                val stmt = db.prepare("SELECT full_path FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, path)
                    val paths = mutableListOf<String>()
                    while (stmt.step()) {
                        paths.add(stmt.getText(0))
                    }
                    // Empty when nothing matches; the order is whatever SQLite returns, since
                    // there is no ORDER BY.
                    paths
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val db = param1 as SQLiteConnection
                // Both placeholders are bound to the same path; in the LIKE one, '%', '_' and '\'
                // are escaped so they match only themselves.
                val sql = "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND (LOWER(parent_path) = LOWER(?) " +
                        "     OR LOWER(parent_path) LIKE LOWER(?) || '/%' ESCAPE '\\')"

                val stmt = db.prepare(sql)
                try {
                    stmt.bindText(1, path)
                    // Trace: path "/x/my_dir" binds "/x/my\_dir" here, so the LIKE matches parent
                    // "/x/my_dir/sub" but not "/x/myXdir/sub", while the first placeholder catches
                    // "/x/my_dir" itself.
                    stmt.bindText(2, path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_"))

                    // Indices are looked up by name once, before any step, so the column order of
                    // SELECT * does not matter; a missing column throws before any row is read.
                    val idIdx = getColumnIndexOrThrow(stmt, "id")
                    val filenameIdx = getColumnIndexOrThrow(stmt, "filename")
                    val fullPathIdx = getColumnIndexOrThrow(stmt, "full_path")
                    val parentPathIdx = getColumnIndexOrThrow(stmt, "parent_path")
                    val modifiedIdx = getColumnIndexOrThrow(stmt, "last_modified")
                    val takenIdx = getColumnIndexOrThrow(stmt, "date_taken")
                    val sizeIdx = getColumnIndexOrThrow(stmt, "size")
                    val typeIdx = getColumnIndexOrThrow(stmt, "type")
                    val durationIdx = getColumnIndexOrThrow(stmt, "video_duration")
                    val favIdx = getColumnIndexOrThrow(stmt, "is_favorite")
                    val deletedIdx = getColumnIndexOrThrow(stmt, "deleted_ts")
                    val privateIdx = getColumnIndexOrThrow(stmt, "is_private")
                    val originIdx = getColumnIndexOrThrow(stmt, "original_full_path")
                    val folderIdx = getColumnIndexOrThrow(stmt, "folder_id")
                    val parentKeyIdx = getColumnIndexOrThrow(stmt, "parentKey")
                    val statusIdx = getColumnIndexOrThrow(stmt, "storyRetrieveStatus")
                    val typeNameIdx = getColumnIndexOrThrow(stmt, "typeName")
                    val lngIdx = getColumnIndexOrThrow(stmt, "lngValue")
                    val hasLocIdx = getColumnIndexOrThrow(stmt, "hasLocation")
                    val hasAddrIdx = getColumnIndexOrThrow(stmt, "has_address")
                    val latIdx = getColumnIndexOrThrow(stmt, "latValue")
                    val cityIdx = getColumnIndexOrThrow(stmt, "addressCity")
                    val cityIdIdx = getColumnIndexOrThrow(stmt, "addressCityId")
                    val unlockIdx = getColumnIndexOrThrow(stmt, "unlockTime")
                    val viewedIdx = getColumnIndexOrThrow(stmt, "isViewedAfterUnlock")
                    val fromPrivateIdx = getColumnIndexOrThrow(stmt, "unlockedFromPrivate")
                    val anomalyIdx = getColumnIndexOrThrow(stmt, "recoveryAbnormal")

                    val result = mutableListOf<Medium>()
                    while (stmt.step()) {
                        // Arguments are positional and must follow Medium's constructor order.
                        // Only id, folder_id and parentKey are null-checked. Integer flags become
                        // booleans by a non-zero test, and coordinates are narrowed from Double to
                        // Float.
                        val media = Medium(
                            if (stmt.isNull(idIdx)) null else stmt.getLong(idIdx),
                            stmt.getText(filenameIdx),
                            stmt.getText(fullPathIdx),
                            stmt.getText(parentPathIdx),
                            stmt.getLong(modifiedIdx),
                            stmt.getLong(takenIdx),
                            stmt.getLong(sizeIdx),
                            stmt.getLong(typeIdx).toInt(),
                            stmt.getLong(durationIdx).toInt(),
                            stmt.getLong(favIdx).toInt() != 0,
                            stmt.getLong(deletedIdx),
                            stmt.getLong(privateIdx).toInt() != 0,
                            stmt.getText(originIdx),
                            if (stmt.isNull(folderIdx)) null else stmt.getLong(folderIdx),
                            if (stmt.isNull(parentKeyIdx)) null else stmt.getLong(parentKeyIdx).toInt(),
                            stmt.getLong(statusIdx).toInt(),
                            stmt.getText(typeNameIdx),
                            stmt.getDouble(lngIdx).toFloat(),
                            stmt.getLong(hasLocIdx).toInt(),
                            stmt.getLong(hasAddrIdx).toInt(),
                            stmt.getDouble(latIdx).toFloat(),
                            stmt.getText(cityIdx),
                            stmt.getLong(cityIdIdx),
                            stmt.getLong(unlockIdx),
                            stmt.getLong(viewedIdx).toInt() != 0,
                            stmt.getLong(fromPrivateIdx).toInt() != 0,
                            stmt.getLong(anomalyIdx).toInt() != 0
                        )
                        result.add(media)
                    }
                    result
                } finally {
                    stmt.close()
                }
            }
        }
    }

    /**
     * The kind is stored without a range check.
     */
    constructor(path: String, queryType: Int) {
        this.queryType = queryType
        this.path = path
    }
}
