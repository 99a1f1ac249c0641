/*
 * Supplies the SQL and binding for inserting a Medium with INSERT OR IGNORE. When the new row
 * would clash on a primary key or unique constraint, the existing row is kept and the new one is
 * silently skipped, with no error raised. The column list, the 28 placeholders and the binding are
 * the same as in the replacing insert adapter, so the two must be changed together.
 */
package app.media.query

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import androidx.sqlite.SQLiteStatement as SqlStatement

class MediaInsertIgnoreAdapter : androidx.room.EntityInsertAdapter<Medium>() {
    override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`is_private`,`original_full_path`,`folder_id`,`parentKey`,`storyRetrieveStatus`,`typeName`,`lngValue`,`hasLocation`,`has_address`,`latValue`,`addressCity`,`addressCityId`,`unlockTime`,`isViewedAfterUnlock`,`unlockedFromPrivate`,`recoveryAbnormal`,`seen_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
    override fun bind(
        statement: SqlStatement,
        entity: Medium,
    ) {
        val id = entity.id
        // A null id binds NULL. folder_id at 14 and parentKey at 15 are handled the same way, and
        // every other field is bound directly.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.path)
        statement.bindText(4, entity.parentPath)
        statement.bindLong(5, entity.modified)
        statement.bindLong(6, entity.taken)
        statement.bindLong(7, entity.size)
        statement.bindLong(8, entity.type.toLong())
        statement.bindLong(9, entity.videoDuration.toLong())
        // Boolean fields become 1 or 0 and Int fields are widened to Long, so isFavorite set to
        // true is stored as 1.
        statement.bindLong(10, if (entity.isFavorite) 1L else 0L)
        statement.bindLong(11, entity.deletedTS)
        statement.bindLong(12, if (entity.isPrivate) 1L else 0L)
        statement.bindText(13, entity.originalPath)
        val folderId = entity.folderId
        if (folderId == null) statement.bindNull(14) else statement.bindLong(
            14,
            folderId
        )
        val parentKey = entity.parentKey
        if (parentKey == null) statement.bindNull(15) else statement.bindLong(
            15,
            parentKey.toLong()
        )
        statement.bindLong(16, entity.storyRetrieveStatus.toLong())
        statement.bindText(17, entity.typeName)
        // Coordinates are Float fields widened to Double. Longitude goes to 18 and latitude to 21,
        // matching the column order in createQuery.
        statement.bindDouble(18, entity.lngValue.toDouble())
        statement.bindLong(19, entity.hasLocation.toLong())
        statement.bindLong(20, entity.has_address.toLong())
        statement.bindDouble(
            21,
            entity.latValue.toDouble()
        )
        statement.bindText(22, entity.addressCity)
        statement.bindLong(23, entity.addressCityId)
        statement.bindLong(24, entity.unlockTime)
        statement.bindLong(25, if (entity.isViewedAfterUnlock) 1L else 0L)
        statement.bindLong(26, if (entity.unlockedFromPrivate) 1L else 0L)
        statement.bindLong(27, if (entity.recoveryAbnormal) 1L else 0L)
        statement.bindLong(
            28,
            entity.seenTime
        )
    }
}
