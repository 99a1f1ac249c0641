/*
 * Maps a CreateDirectory onto the twelve columns of directories_create for Room's insert
 * machinery. createQuery supplies the INSERT OR REPLACE text, and bind fills its placeholders in
 * the same column order, so placeholder n always gets bind index n. Adding or moving a column
 * means editing both the query and the indexes.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory

/**
 * Insert directory (replace if conflict)
 */
class CreateDirectoryInsertAdapter : EntityInsertAdapter<CreateDirectory>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `directories_create` (`id`,`createDirectoryPath`,`isHide`,`createTime`,`modifyTime`,`otherValueStr`,`otherValueStr1`,`otherValueStr2`,`otherValueInt`,`otherValueInt1`,`otherValueInt2`,`otherValueLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, dir: CreateDirectory) {
        // A null id binds NULL, which lets SQLite pick a key if id is an INTEGER PRIMARY KEY
        // column. A set id replaces the row with that id.
        if (dir.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, dir.id!!)
        }
        statement.bindText(2, dir.createDirectoryPath)
        // Booleans are stored as 1 or 0.
        statement.bindLong(3, if (dir.isHide) 1L else 0L)
        statement.bindLong(4, dir.createTime)
        statement.bindLong(5, dir.modifyTime)
        
        // The three spare text fields may be null and are then bound as SQL NULL. Note that
        // otherValue fills column otherValueStr, otherValue1 fills otherValueStr1 and so on.
        if (dir.otherValue == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, dir.otherValue!!)
        }
        
        if (dir.otherValue1 == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, dir.otherValue1!!)
        }
        
        if (dir.otherValue2 == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, dir.otherValue2!!)
        }
        
        // The Int spares are widened with toLong because SQLiteStatement binds integers only as
        // Long.
        statement.bindLong(9, dir.otherValueInt.toLong())
        statement.bindLong(10, dir.otherValueInt1.toLong())
        statement.bindLong(11, dir.otherValueInt2.toLong())
        statement.bindLong(12, dir.otherValueLong)
    }
}
