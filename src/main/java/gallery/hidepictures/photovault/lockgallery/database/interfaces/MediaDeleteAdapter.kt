/*
 * Gives Room's delete-or-update machinery a DELETE on media keyed by id, binding each Medium's id
 * as the only placeholder.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Delete media records by id
 */
class MediaDeleteAdapter : EntityDeleteOrUpdateAdapter<Medium>() {
    override fun createQuery(): String {
        return "DELETE FROM `media` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, medium: Medium) {
        // A null id binds NULL, and id = NULL matches no row, so a Medium without an id deletes
        // nothing.
        if (medium.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, medium.id!!)
        }
    }
}
