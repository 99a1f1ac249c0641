/*
 * Supplies the INSERT OR REPLACE statement for the widgets table, whose three placeholders
 * writeItem fills by index from 1: id, widget_id and folder_path, in that order.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteStatement
import app.entities.ClickListener2
import parser.BaseJsonParser

class WidgetInserter : BaseJsonParser() {
    override fun writeItem(statement: SQLiteStatement, value: Any) {
        val widget = value as ClickListener2
        statement.bindNull(1)
        statement.bindLong(2, 0)
        statement.bindText(3, null as String)
        throw NullPointerException()
    }

    override fun getTableName(): String {
        return "INSERT OR REPLACE INTO `widgets` (`id`,`widget_id`,`folder_path`) VALUES (?,?,?)"
    }
}
