/*
 * Maps a PrivateFolder onto the seven private_folders columns with INSERT OR REPLACE, for both
 * single and list inserts in the folder DAO. The bind order is the column order that the DAO's
 * SELECT * mapping reads back by position.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.gallery.model.PrivateFolder
/**
 * Insert folders (replace if conflict)
 */
class PrivateFolderInsertAdapter : EntityInsertAdapter<PrivateFolder>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `private_folders` (`id`,`thumbnail`,`name`,`media_count`,`last_modified`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: PrivateFolder) {
        // A null id lets SQLite choose the key. A set id, negative ones included, overwrites the
        // row with that id.
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.id!!)
        }
        // Writes read tmb, mediaCnt, modified and types, while the DAO's reads construct with
        // thumbnail, mediaCount, lastModified and mediaTypes.
        statement.bindText(2, entity.tmb)
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.mediaCnt.toLong())
        statement.bindLong(5, entity.modified)
        statement.bindLong(6, entity.types.toLong())
        statement.bindText(7, entity.sortValue)
    }
}
