package gallery.hidepictures.photovault.lockgallery.database.interfaces

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import models.SizeCount

/**
 * ids are bound right after the args, starting at argCount+1. argCount must equal the number of
 * placeholders before the id list.
 */
class MediaQueryAction(
    val sql: String,
    val args: List<String>,
    val argCount: Int,
    val ids: List<Number>,
    val mode: Int // 0 = list of media rows, 1 = single size count
) : (N1.a_2) -> Any {

    override fun invoke(db: N1.a_2): Any {
        if (mode == 0) {
            // mode 0 maps every row to a Medium. Any other mode reads one count.
            val stmt = db.s0(sql)
            try {
                args.forEachIndexed { index, arg ->
                    stmt.r(index + 1, arg)
                }
                ids.forEachIndexed { index, id ->
                    stmt.b(argCount + 1 + index, id.toInt().toLong())
                }
                // Columns are looked up by name, so the query must select every one of these
                // columns.
                val idIdx = M0.e_2.y(stmt, "id")
                val filenameIdx = M0.e_2.y(stmt, "filename")
                val fullPathIdx = M0.e_2.y(stmt, "full_path")
                val parentPathIdx = M0.e_2.y(stmt, "parent_path")
                val modifiedIdx = M0.e_2.y(stmt, "last_modified")
                val takenIdx = M0.e_2.y(stmt, "date_taken")
                val sizeIdx = M0.e_2.y(stmt, "size")
                val typeIdx = M0.e_2.y(stmt, "type")
                val videoDurationIdx = M0.e_2.y(stmt, "video_duration")
                val isFavoriteIdx = M0.e_2.y(stmt, "is_favorite")
                val deletedTsIdx = M0.e_2.y(stmt, "deleted_ts")
                val isPrivateIdx = M0.e_2.y(stmt, "is_private")
                val originalFullPathIdx = M0.e_2.y(stmt, "original_full_path")
                val folderIdIdx = M0.e_2.y(stmt, "folder_id")
                val parentKeyIdx = M0.e_2.y(stmt, "parentKey")
                val storyRetrieveStatusIdx = M0.e_2.y(stmt, "storyRetrieveStatus")
                val typeNameIdx = M0.e_2.y(stmt, "typeName")
                val lngValueIdx = M0.e_2.y(stmt, "lngValue")
                val hasLocationIdx = M0.e_2.y(stmt, "hasLocation")
                val hasAddressIdx = M0.e_2.y(stmt, "has_address")
                val latValueIdx = M0.e_2.y(stmt, "latValue")
                val addressCityIdx = M0.e_2.y(stmt, "addressCity")
                val addressCityIdIdx = M0.e_2.y(stmt, "addressCityId")
                val unlockTimeIdx = M0.e_2.y(stmt, "unlockTime")
                val isViewedAfterUnlockIdx = M0.e_2.y(stmt, "isViewedAfterUnlock")
                val unlockedFromPrivateIdx = M0.e_2.y(stmt, "unlockedFromPrivate")
                val recoveryAbnormalIdx = M0.e_2.y(stmt, "recoveryAbnormal")
                val list = ArrayList<Medium>()
                while (stmt.l0()) {
                    list.add(
                        Medium(
                            if (stmt.isNull(idIdx)) null else stmt.getLong(idIdx),
                            stmt.R(filenameIdx),
                            stmt.R(fullPathIdx),
                            stmt.R(parentPathIdx),
                            stmt.getLong(modifiedIdx),
                            stmt.getLong(takenIdx),
                            stmt.getLong(sizeIdx),
                            stmt.getLong(typeIdx).toInt(),
                            stmt.getLong(videoDurationIdx).toInt(),
                            stmt.getLong(isFavoriteIdx).toInt() != 0,
                            stmt.getLong(deletedTsIdx),
                            stmt.getLong(isPrivateIdx).toInt() != 0,
                            stmt.R(originalFullPathIdx),
                            if (stmt.isNull(folderIdIdx)) null else stmt.getLong(folderIdIdx),
                            if (stmt.isNull(parentKeyIdx)) null else stmt.getLong(parentKeyIdx).toInt(),
                            stmt.getLong(storyRetrieveStatusIdx).toInt(),
                            stmt.R(typeNameIdx),
                            stmt.getDouble(lngValueIdx).toFloat(),
                            stmt.getLong(hasLocationIdx).toInt(),
                            stmt.getLong(hasAddressIdx).toInt(),
                            stmt.getDouble(latValueIdx).toFloat(),
                            stmt.R(addressCityIdx),
                            stmt.getLong(addressCityIdIdx),
                            stmt.getLong(unlockTimeIdx),
                            stmt.getLong(isViewedAfterUnlockIdx).toInt() != 0,
                            stmt.getLong(unlockedFromPrivateIdx).toInt() != 0,
                            stmt.getLong(recoveryAbnormalIdx).toInt() != 0
                        )
                    )
                }
                return list
            } finally {
                stmt.close()
            }
        } else {
            val stmt = db.s0(sql)
            try {
                args.forEachIndexed { index, arg ->
                    stmt.r(index + 1, arg)
                }
                ids.forEachIndexed { index, id ->
                    stmt.b(argCount + 1 + index, id.toInt().toLong())
                }
                // Throws IllegalStateException when the query returns no row.
                check(stmt.l0()) { "The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.models.SizeCount>." }
                // Reads only the first column of that row.
                return SizeCount(stmt.getLong(0))
            } finally {
                stmt.close()
            }
        }
    }
}
