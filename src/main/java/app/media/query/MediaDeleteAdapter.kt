package app.media.query

import androidx.room.f_2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import sqlite.SqlStatement

class MediaDeleteAdapter : f_2<Medium>() {
    override fun b(): String {
        return "DELETE FROM `media` WHERE `id` = ?"
    }
    override fun a(
        statement: SqlStatement,
        entity: Medium,
    ) {
        // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
        val id = entity.id
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
    }
}
