/*
 * Runs caller SQL with integer ids plus a row limit bound, and collects each row as a MediaItem.
 */
package app.media.query

import app.errors.MediaItem
import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate

internal class PagedIdQuery(private val sql: String, private val ids: List<Int>, private val idCount: Int, private val limit: Int) :
    FilterPredicate {
    override fun invoke(p1: Any): Any {
        val c = (p1 as SqlConnection).prepare(sql)
        return try {
            var argIndex = 1
            for (arg in ids) {
                c.bindLong(argIndex, (arg as Number).toInt().toLong())
                argIndex++
            }
            // idCount must equal ids.size because the limit binds just past the ids: 3 ids put it
            // at position 4.
            c.bindLong(idCount + 1, limit.toLong())
            val arrayList = ArrayList<MediaItem>()
            while (c.step()) {
                // Column 2 is passed second and the text column 1 third.
                arrayList.add(MediaItem(c.getLong(0), c.getLong(2), c.getText(1)))
            }
            arrayList
        } finally {
            c.close()
        }
    }
}
