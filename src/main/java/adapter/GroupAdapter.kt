package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.webview.CallbackAdapter
import viewholder.BaseChildViewHolder
import expandable.BaseGroupViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkGroupItemBinding
import app.junk.ui.GroupViewHolder
import app.junk.ui.JunkAdapter
import expandable.Page
import expandable.delegate

/**
 * Each group fills one row and, while expanded, one more row for each child. Subclasses build the
 * child rows.
 */
abstract class GroupAdapter<G : BaseGroupViewHolder, C : BaseChildViewHolder, Gp : Page> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var extra: Any? = null
    /**
     * Must be assigned before the first item count or view creation. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groups: CallbackAdapter

    /** The groups of [groups] as a typed list view (the clean screens read and reorder it). */
    val expandableList: GroupList<Gp> get() = GroupList(groups)

    /**
     * The live group list held by a [CallbackAdapter]: [mGroups] is that adapter's own list, so
     * sorting or changing it changes what the adapter shows.
     */
    class GroupList<Gp : Page>(private val source: CallbackAdapter) {
        @Suppress("UNCHECKED_CAST")
        val mGroups: ArrayList<Gp> get() = source.jsScriptContent as ArrayList<Gp>

        fun getGroup(index: Int): Gp = mGroups[index]
    }

    abstract fun createTypedViewHolder(parent: ViewGroup, viewType: Int): C

    // Every group takes one row, plus one row per child while it is expanded.
    final override fun getItemCount(): Int {
        return groups.delegate.sumOf { group ->
            if (group.isExpanded)
                group.childCount() + 1
            else 1
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> {
                // View type 1 requires this adapter to be a JunkAdapter; any other subclass throws
                // ClassCastException here.
                val junkAdapter = this as JunkAdapter
                val binding = G1JunkGroupItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val vh = GroupViewHolder(binding)

                // Group rows are never handed back to the recycled pool.
                vh.setIsRecyclable(false)
                vh.adapter = junkAdapter
                junkAdapter.groups.delegate.size
                vh.groupAdapter = this

                vh
            }

            2, 6 -> {
                val holder = createTypedViewHolder(parent, viewType)

                holder
            }

            else -> {
                // Only view types 1, 2 and 6 are accepted.
                throw IllegalArgumentException("viewType is not valid")
            }

        }
    }


    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }



}
