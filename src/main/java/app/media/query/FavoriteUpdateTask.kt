/*
 * Wraps two unrelated actions behind one FilterPredicate, picked by kind: kind 0 renames a
 * favorites row in SQLite, and any other kind toggles a junk-list child's selection and refreshes
 * the list. The four Any? constructor slots are reinterpreted per kind, so callers must pass
 * values of exactly the types each branch casts to, or the cast throws.
 */
package app.media.query

import android.view.View
import android.widget.ImageView
import app.junk.ui.AppViewHolder
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkChild
import app.sizeselect.JunkNode
import functions.FilterPredicate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import gallery.hidepictures.photovault.lockgallery.R
import androidx.sqlite.SQLiteConnection

internal class FavoriteUpdateTask(
    private val filename: Any?,
    private val newFullPath: Any?,
    private val newParentPath: Any?,
    private val oldPath: Any?,
    private val kind: Int,
) : FilterPredicate {
    override fun invoke(db: Any?): Any? {
        return when (kind) {
            0 -> {
                val connection = db as SQLiteConnection
                // Matching oldPath ignores case; if the new values break a uniqueness constraint,
                // OR REPLACE removes the conflicting row instead of failing the update.
                val stmt = connection.prepare("UPDATE OR REPLACE favorites SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, filename as String)
                    stmt.bindText(2, newFullPath as String)
                    stmt.bindText(3, newParentPath as String)
                    stmt.bindText(4, oldPath as String)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            else -> {
                val view = db as View
                val node = filename as JunkNode
                val isSelected = node.selectState == 1
                val checkbox = newFullPath as ImageView
                // The icon shows the state after the toggle: a node that is currently selected
                // gets the unselected drawable, and the reverse.
                checkbox.setImageResource(
                    if (isSelected) R.drawable.ic_job_unselected
                    else R.drawable.ic_job_selected
                )

                val holder = newParentPath as AppViewHolder
                // Without a listener, the checkbox icon has already changed but no model state is
                // updated and nothing is notified.
                val listener = holder.childListener ?: return Unit
                val expControllerIndex = holder.adapterPosition
                val groupIndex = holder.groupPosition
                val childIndex = holder.childPosition
                val viewHolder = oldPath as BaseViewHolder
                val childPosition = viewHolder.layoutPosition

                val category = listener.groups.getPageAt(groupIndex) as JunkCategory
                val child = category.getItem(childIndex) as JunkNode
                // A child that is not AppCacheJunk yields an empty list, so get throws
                // IndexOutOfBoundsException for any position.
                val item = ((child as? AppCacheJunk)?.children ?: emptyList()).get(childPosition) as JunkChild

                // Passes the inverse of the state read from node, keeping the model in step with
                // the icon set above.
                category.setItemSelected(item, !isSelected)
                listener.notifyItemChanged(expControllerIndex)

                val group = item.group
                // The item's group must be non-null; its size is recomputed before position 0 and
                // the selection callback are notified, so both refresh after the new total.
                group!!.updateSize()
                listener.notifyItemChanged(0)
                listener.onSelectionChanged.invoke()
                Unit
            }
        }
    }
}
