/*
 * Runs caller-supplied SQL with positional string and number arguments and collects the first
 * column of every result row as text, in row order.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class StringIdsQuery(private val sql : String, private val stringArgs : ArrayList<String>, private val intArgsOffset : Int, private val intArgs : List<Number>): Function1<SQLiteConnection, ArrayList<String>> {
    override fun invoke(_connection: SQLiteConnection): ArrayList<String> {
        val _stmt = _connection.prepare(sql)
        try {
            var _argIndex = 1
            for (_item in stringArgs) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // the int arguments follow the placeholders reserved by the offset
            _argIndex = intArgsOffset + 1
            // Example: with two stringArgs and offset 2, ?1 and ?2 are bound as text, then intArgs
            // [5, 7] fill ?3 and ?4. A smaller offset would rebind earlier slots.
            for (_item in intArgs) {
                // Each number is narrowed to Int first, so 3.9 binds as 3.
                _stmt.bindLong(_argIndex, _item.toInt().toLong())
                _argIndex++
            }

            val _result: ArrayList<String> = ArrayList<String>()
            while (_stmt.step()) {
                val _item_1: String
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
