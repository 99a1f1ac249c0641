package app.dispatch

import android.view.View
import android.widget.ImageView
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import app.gallery.model.VaultPendingOp
import app.junk.ui.JunkAdapter
import app.junk.ui.JunkItemViewHolder
import dao.insertAndReturnIdsList
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkItemBinding

/**
 * QueryDispatcher kind 6's name for the insert adapter's id-returning list insert: inserts an untyped list
 * (the dispatcher's data; every element a VaultPendingOp) and returns the new row ids in its order.
 */
internal fun EntityInsertAdapter<VaultPendingOp>.insertAllAndReturnIds(connection: SQLiteConnection, entities: ArrayList<*>): List<Long> =
    insertAndReturnIdsList(connection, entities)

// QueryDispatcher kind 8's names on the junk row holder (holders.FileItemViewHolder), as its twin
// dispatch4.SwitchLambda kind 5 reads them: the check icon, the adapter that hears of a check change, and
// the row's group and child positions.

/** The row's check icon. */
internal val G1JunkItemBinding.icon: ImageView get() = checkImage

/** The adapter told of a check change; null until the adapter sets it. */
internal val JunkItemViewHolder.clickListener: JunkAdapter? get() = listener

/** The row's group position. */
internal val JunkItemViewHolder.payload: Int get() = groupPosition

/** The row's child position in its group. */
internal val JunkItemViewHolder.item: Int get() = childPosition

/** A row's check change: the adapter applies it and refreshes the rows it touches. */
internal fun JunkAdapter.onItemClick(view: View, checked: Boolean, flatPosition: Int, groupPosition: Int, childPosition: Int) =
    onChildSelectChanged(view, checked, flatPosition, groupPosition, childPosition)
