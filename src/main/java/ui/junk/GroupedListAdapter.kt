/*
 * RecyclerView adapter over a list of groups that can expand. View type 1 builds a junk-group
 * holder wired back to this adapter. Types 2 and 6 are left to subclasses, and any other type
 * throws. The count gives each group one row, plus its childCount when expanded. For example, one
 * collapsed group and one expanded group with 3 children make 1 + 4 = 5 rows. groups must be set
 * before counting or creating views.
 */
package ui.junk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.GroupSource
import cleaner.ItemClickListener
import cleaner.JunkGroupViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkGroupItemBinding
import items.GroupItem
import expandable.GroupModel
import model.ChildItem

abstract class GroupedListAdapter<G : GroupItem, C : GroupModel, Gp : ChildItem<*>> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var payload: Any? = null

    lateinit var groups: GroupSource

    abstract fun createChildViewHolder(viewGroup: ViewGroup, i: Int): C
    /**
     * Final and empty, so this adapter binds nothing here and subclasses cannot override it.
     */
    final override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {}
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 1) {
            return JunkGroupViewHolder(
                G1JunkGroupItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            ).apply {
                // The pool never reuses this group holder.
                isRecyclable = false
                // The concrete adapter must implement ItemClickListener or this cast throws.
                listener = this@GroupedListAdapter as ItemClickListener
                // Size is read but not used
                (this@GroupedListAdapter.groups.items as ArrayList<*>).size
                adapter = this@GroupedListAdapter
            }
        }
        if (i == 2 || i == 6) {
            return createChildViewHolder(viewGroup, i)
        }
        throw IllegalArgumentException("viewType is not valid")
    }

    public final override fun getItemCount(): Int {
        // The total is summed as Long and then narrowed to Int.
        @Suppress("UNCHECKED_CAST")
        return (groups.items as ArrayList<ChildItem<*>>).sumOf {
            (if (it.isExpanded()) 1 + it.childCount() else 1).toLong()
        }.toInt()
    }
}
