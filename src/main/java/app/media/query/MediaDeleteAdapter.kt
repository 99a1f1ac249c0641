/*
 * Deletes a Medium by its id, which fills the single placeholder. A null id binds NULL, which
 * matches no row, because id = NULL is never true in SQL.
 */
package app.media.query

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import androidx.sqlite.SQLiteStatement as SqlStatement

class MediaDeleteAdapter : androidx.room.EntityDeleteOrUpdateAdapter<Medium>() {
    override fun createQuery(): String {
        return "DELETE FROM `media` WHERE `id` = ?"
    }
    override fun bind(
        statement: SqlStatement,
        entity: Medium,
    ) {
        val id = entity.id
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
    }
}
