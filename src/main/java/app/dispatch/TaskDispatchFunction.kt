// RoomRawQuery.getBindingFunction is internal to Room; the raw query is bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.gallery.model.FolderItem
import app.media.query.DirectoryDaoImpl
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Room work run through performBlocking, which passes the SQLiteConnection; [kind] picks it:
 * - 5: inserts one folder row ([first] the DirectoryDao, [second] the folder).
 * - 6: inserts a list of media ([first] the MediaDaoImpl, [second] the list) and gives
 *   the list back.
 * - 7: runs a raw media query ([first] its SQL, [second] the RoomRawQuery that binds it) and reads
 *   every row as a Medium.
 */
class TaskDispatchFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        return when (kind) {
            5 -> {
                (first as DirectoryDaoImpl).insertAdapter.insert(connection, second as FolderItem)
                Unit
            }
            6 -> {
                val list = second as List<*>
                (first as MediaDaoImpl).insertAdapter.insert(connection, list as List<Medium>)
                list
            }
            7 -> {
                val stmt = connection.prepare(first as String)
                try {
                    // The raw query's own binding function fills the placeholders of its SQL.
                    (second as RoomRawQuery).getBindingFunction().invoke(stmt)
                    val result = ArrayList<Medium>()
                    while (stmt.step()) {
                        result.add(MediaDaoImpl.readMedium(stmt))
                    }
                    result
                } finally {
                    stmt.close()
                }
            }
            else -> throw IllegalStateException("TaskDispatchFunction: no behaviour for kind $kind")
        }
    }
}
