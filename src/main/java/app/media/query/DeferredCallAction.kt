// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.query

import androidx.room.RoomRawQuery
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.FlagSetterCallback
import t2.*
import androidx.sqlite.SQLiteStatement as d_2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as Media
import androidx.sqlite.SQLiteConnection as b_2

/**
 * caseId picks the branch: 0 runs a prepared raw media query and returns its rows, and any other
 * value handles a delete confirmation and returns Unit.
 */
class DeferredCallAction(
    val receiver: Any?,
    val caseId: Int,
    val argument: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val rawQuery = argument as RoomRawQuery
                val dao = extra as MediaDaoImpl
                val connection = p1 as b_2
                val _stmt: d_2 = connection.g1(receiver as String)
                try {
                    // The raw query's own binding function fills in its arguments before the row
                    // loop, so they match the SQL text passed as receiver.
                    rawQuery.getBindingFunction().invoke(_stmt)
                    val _result: MutableList<Media> = ArrayList<Media>()
                    // Each row becomes a Media through MediaDaoImpl.readMedium; a query with no
                    // rows returns an empty list.
                    while (_stmt.e1()) {
                        val _item: Media
                        _item = MediaDaoImpl.readMedium(_stmt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Only a true p1 starts the folder delete, with empty path and id lists and the
                // argument's strings as the fourth input; false does nothing.
                if (p1 as Boolean) {
                    val filePath: List<FolderItem> = ArrayList<FolderItem>()
                    val fileIds: List<String> = emptyList()
                    (receiver as DeleteHelper).launchDeleteFolders(
                        false,
                        filePath,
                        fileIds,
                        argument as List<String>,
                        FlagSetterCallback(extra as of.Callback, false)::invoke
                    )
                }
                return Unit
            }
        }
    }
}
