/*
 * Runs caller-supplied SQL on a connection and, depending on mode, returns either an ArrayList of
 * Medium rows or one SizeCount. Both branches bind parameters the same way: text args first, then
 * ids as integers, so the SQL must place its text placeholders before its id placeholders. List
 * mode looks up every column index by name before stepping, so the query must select all of those
 * columns. Each branch closes its statement in finally, so an exception while binding or reading
 * still releases it.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.gallery.model.SizeCount
/**
 * sql must hold args.size text placeholders followed by ids.size integer placeholders. mode 0
 * yields a list, and any other value yields a SizeCount.
 */
class MediaQueryAction(
    val sql: String,
    val args: List<String>,
    val argCount: Int,
    val ids: List<Number>,
    val mode: Int // 0 = list of media rows, 1 = single size count
) : (SQLiteConnection) -> Any {

    /**
     * The result is typed Any, so callers cast it to ArrayList<Medium> or SizeCount to match the
     * mode they passed.
     */
    override fun invoke(db: SQLiteConnection): Any {
        if (mode == 0) {
            val stmt = db.prepare(sql)
            try {
                // SQLite placeholders are 1-based, so the first text arg binds to position 1.
                args.forEachIndexed { index, arg ->
                    stmt.bindText(index + 1, arg)
                }
                // Ids start at position argCount + 1. For the two ranges to meet with no gap or
                // overlap, argCount must equal args.size. For example, two args and argCount 2 put
                // the first id at position 3. Every Number is converted through Int, so a Double
                // 7.9 binds as 7.
                ids.forEachIndexed { index, id ->
                    stmt.bindLong(argCount + 1 + index, id.toInt().toLong())
                }
                // Each lookup throws if the result set has no column of that name. Resolving all
                // of them before the loop means a missing column fails before any row is read.
                val idIdx = getColumnIndexOrThrow(stmt, "id")
                val filenameIdx = getColumnIndexOrThrow(stmt, "filename")
                val fullPathIdx = getColumnIndexOrThrow(stmt, "full_path")
                val parentPathIdx = getColumnIndexOrThrow(stmt, "parent_path")
                val modifiedIdx = getColumnIndexOrThrow(stmt, "last_modified")
                val takenIdx = getColumnIndexOrThrow(stmt, "date_taken")
                val sizeIdx = getColumnIndexOrThrow(stmt, "size")
                val typeIdx = getColumnIndexOrThrow(stmt, "type")
                val videoDurationIdx = getColumnIndexOrThrow(stmt, "video_duration")
                val isFavoriteIdx = getColumnIndexOrThrow(stmt, "is_favorite")
                val deletedTsIdx = getColumnIndexOrThrow(stmt, "deleted_ts")
                val isPrivateIdx = getColumnIndexOrThrow(stmt, "is_private")
                val originalFullPathIdx = getColumnIndexOrThrow(stmt, "original_full_path")
                val folderIdIdx = getColumnIndexOrThrow(stmt, "folder_id")
                val parentKeyIdx = getColumnIndexOrThrow(stmt, "parentKey")
                val storyRetrieveStatusIdx = getColumnIndexOrThrow(stmt, "storyRetrieveStatus")
                val typeNameIdx = getColumnIndexOrThrow(stmt, "typeName")
                val lngValueIdx = getColumnIndexOrThrow(stmt, "lngValue")
                val hasLocationIdx = getColumnIndexOrThrow(stmt, "hasLocation")
                val hasAddressIdx = getColumnIndexOrThrow(stmt, "has_address")
                val latValueIdx = getColumnIndexOrThrow(stmt, "latValue")
                val addressCityIdx = getColumnIndexOrThrow(stmt, "addressCity")
                val addressCityIdIdx = getColumnIndexOrThrow(stmt, "addressCityId")
                val unlockTimeIdx = getColumnIndexOrThrow(stmt, "unlockTime")
                val isViewedAfterUnlockIdx = getColumnIndexOrThrow(stmt, "isViewedAfterUnlock")
                val unlockedFromPrivateIdx = getColumnIndexOrThrow(stmt, "unlockedFromPrivate")
                val recoveryAbnormalIdx = getColumnIndexOrThrow(stmt, "recoveryAbnormal")
                val list = ArrayList<Medium>()
                // Each step advances one row, and an empty result returns an empty list. Only id,
                // folder_id and parentKey are checked for NULL and become null. Integer flag
                // columns become Boolean through != 0. Coordinate columns are read as Double and
                // narrowed to Float.
                while (stmt.step()) {
                    list.add(
                        Medium(
                            if (stmt.isNull(idIdx)) null else stmt.getLong(idIdx),
                            stmt.getText(filenameIdx),
                            stmt.getText(fullPathIdx),
                            stmt.getText(parentPathIdx),
                            stmt.getLong(modifiedIdx),
                            stmt.getLong(takenIdx),
                            stmt.getLong(sizeIdx),
                            stmt.getLong(typeIdx).toInt(),
                            stmt.getLong(videoDurationIdx).toInt(),
                            stmt.getLong(isFavoriteIdx).toInt() != 0,
                            stmt.getLong(deletedTsIdx),
                            stmt.getLong(isPrivateIdx).toInt() != 0,
                            stmt.getText(originalFullPathIdx),
                            if (stmt.isNull(folderIdIdx)) null else stmt.getLong(folderIdIdx),
                            if (stmt.isNull(parentKeyIdx)) null else stmt.getLong(parentKeyIdx).toInt(),
                            stmt.getLong(storyRetrieveStatusIdx).toInt(),
                            stmt.getText(typeNameIdx),
                            stmt.getDouble(lngValueIdx).toFloat(),
                            stmt.getLong(hasLocationIdx).toInt(),
                            stmt.getLong(hasAddressIdx).toInt(),
                            stmt.getDouble(latValueIdx).toFloat(),
                            stmt.getText(addressCityIdx),
                            stmt.getLong(addressCityIdIdx),
                            stmt.getLong(unlockTimeIdx),
                            stmt.getLong(isViewedAfterUnlockIdx).toInt() != 0,
                            stmt.getLong(unlockedFromPrivateIdx).toInt() != 0,
                            stmt.getLong(recoveryAbnormalIdx).toInt() != 0
                        )
                    )
                }
                // The return happens inside try, and finally still closes the statement
                // afterwards.
                return list
            } finally {
                stmt.close()
            }
        } else {
            // Size mode binds parameters exactly as the list branch does and reads at most one
            // row.
            val stmt = db.prepare(sql)
            try {
                args.forEachIndexed { index, arg ->
                    stmt.bindText(index + 1, arg)
                }
                ids.forEachIndexed { index, id ->
                    stmt.bindLong(argCount + 1 + index, id.toInt().toLong())
                }
                // check throws IllegalStateException with this message when the query yields no
                // row at all.
                check(stmt.step()) { "The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.models.SizeCount>." }
                // The value is read by position from column 0, not by name, so the size figure
                // must be the first selected column. Any rows after the first are ignored.
                return SizeCount(stmt.getLong(0))
            } finally {
                stmt.close()
            }
        }
    }
}
