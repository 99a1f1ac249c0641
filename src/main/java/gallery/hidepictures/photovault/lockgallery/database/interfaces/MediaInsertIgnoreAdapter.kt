/*
 * Binds a Medium into media with INSERT OR IGNORE. A row that conflicts on a unique key is left
 * untouched, and the new one is dropped instead of replacing it. The column list and bind order
 * match the replace-on-conflict insert adapter exactly, with placeholder n filled by index n, so a
 * schema change must be applied to both.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Insert media records if not exists
 * Does NOT replace existing records - ignores duplicates
 */
class MediaInsertIgnoreAdapter : EntityInsertAdapter<Medium>() {
    override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`is_private`,`original_full_path`,`folder_id`,`parentKey`,`storyRetrieveStatus`,`typeName`,`lngValue`,`hasLocation`,`has_address`,`latValue`,`addressCity`,`addressCityId`,`unlockTime`,`isViewedAfterUnlock`,`unlockedFromPrivate`,`recoveryAbnormal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, medium: Medium) {
        // With a null id SQLite picks the key. With an id that already exists, the insert is
        // skipped without an error, and the stored row keeps its old values.
        if (medium.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, medium.id!!)
        }
        // Property names differ from columns: name goes to filename, path to full_path, modified
        // to last_modified and taken to date_taken.
        statement.bindText(2, medium.name)
        statement.bindText(3, medium.path)
        statement.bindText(4, medium.parentPath)
        statement.bindLong(5, medium.modified)
        statement.bindLong(6, medium.taken)
        statement.bindLong(7, medium.size)
        statement.bindLong(8, medium.type.toLong())
        statement.bindLong(9, medium.videoDuration.toLong())
        statement.bindLong(10, if (medium.isFavorite) 1L else 0L)
        statement.bindLong(11, medium.deletedTS)
        statement.bindLong(12, if (medium.isPrivate) 1L else 0L)
        // original_full_path gets originalPath, which is kept separate from the current path.
        statement.bindText(13, medium.originalPath)
        // folderId and parentKey are optional and become NULL when absent; parentKey is converted
        // to Long first.
        if (medium.folderId == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, medium.folderId!!)
        }
        if (medium.parentKey == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, medium.parentKey!!.toLong())
        }
        statement.bindLong(16, medium.storyRetrieveStatus.toLong())
        statement.bindText(17, medium.typeName)
        // Coordinates are widened to Double. Longitude is at index 18 and latitude at 21, with the
        // two location flags between them.
        statement.bindDouble(18, medium.lngValue.toDouble())
        statement.bindLong(19, medium.hasLocation.toLong())
        statement.bindLong(20, medium.has_address.toLong())
        statement.bindDouble(21, medium.latValue.toDouble())
        statement.bindText(22, medium.addressCity)
        statement.bindLong(23, medium.addressCityId)
        statement.bindLong(24, medium.unlockTime)
        // Booleans are stored as 1 or 0.
        statement.bindLong(25, if (medium.isViewedAfterUnlock) 1L else 0L)
        statement.bindLong(26, if (medium.unlockedFromPrivate) 1L else 0L)
        statement.bindLong(27, if (medium.recoveryAbnormal) 1L else 0L)
    }
}
