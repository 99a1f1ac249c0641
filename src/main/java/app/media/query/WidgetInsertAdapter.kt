/*
 * Binds a Widget to an INSERT OR REPLACE into widgets, writing NULL for a missing id or folder
 * path, so a widget with an existing id replaces that row.
 */
package app.media.query

import androidx.sqlite.SQLiteStatement
import app.gallery.model.Widget

class WidgetInsertAdapter : androidx.room.EntityInsertAdapter<Widget>() {
    override fun createQuery() = "INSERT OR REPLACE INTO `widgets` (`id`,`widget_id`,`folder_path`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Widget) {
        val _stmt: SQLiteStatement = statement
        val _tmpId: Long? = entity.id?.toLong()
        if (_tmpId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindLong(1, _tmpId)
        }
        _stmt.bindLong(2, entity.widgetId.toLong())
        entity.folderPath.let { if (it == null) _stmt.bindNull(3) else _stmt.bindText(3, it) }
    }
}
