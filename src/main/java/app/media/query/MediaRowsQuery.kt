/*
 * Two separate actions share one invoke entry point, chosen by kind. Kind 0 runs a raw query on
 * the given connection and turns every row into an item through MediaDaoImpl.readMedium. Any other
 * kind takes a Boolean and either starts a folder delete through DeleteHelper at once or first
 * posts a StorageSpaceChecker to the UI thread. arg1 holds the SQL text for kind 0 but a
 * DeleteHelper for the other kinds.
 */
package app.media.query

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.StorageSpaceChecker
import app.settings.ErrorReporter
import of.Callback
import functions.FilterPredicate
import java.util.ArrayList

class MediaRowsQuery(
    val arg1: Any?,
    val kind: Int,
    val arg2: Any?,
    val arg3: Any?
): FilterPredicate {
    override fun invoke(arg: Any?): Any? {
        when(kind) {
            0 -> {
                val _sql_term = arg1 as String
                val rawQuery = arg2 as RoomRawQuery
                val dao = arg3 as MediaDaoImpl
                val connection = arg as SQLiteConnection
                val _stmt = connection.prepare(_sql_term)
                return try {
                    // Placeholders are bound before stepping, and the statement is closed in
                    // finally even if reading a row throws.
                    rawQuery.getBindingFunction().invoke(_stmt)
                    val _result = ArrayList<Any?>()
                    while (_stmt.step()) {
                        val _item: Any?
                        _item = MediaDaoImpl.readMedium(_stmt)
                        _result.add(_item)
                    }
                    // Returns an empty list when nothing matches.
                    _result as List<Any>
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val isPrivate = arg as Boolean
                val list = arg2 as List<*>
                val callback = arg3 as Callback
                val helper = arg1 as DeleteHelper
                // When true, launchDeleteFolders is called at once with the list as its fourth
                // argument. When false, the same callback is deferred behind a storage check run
                // on the UI thread and chained through DeferredCallAction.
                if (isPrivate) {
                    helper.launchDeleteFolders(true, ArrayList(), emptyList(), list as List<String>, callback::invoke)
                } else {
                    ErrorReporter.runOnUiThread(StorageSpaceChecker(
                        list,
                        helper.activity,
                        DeferredCallAction(helper, 1, list, callback)::invoke,
                        helper
                    ))
                }
            }
        }
        // Kind 0 returns earlier, so only the delete branch reaches this Unit.
        return Unit
    }
}
