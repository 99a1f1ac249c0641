/*
 * Supplies the row model, adapter and diff rules for a three-column list in debug dialogs. Callers
 * hand a list of KvEntry to KvAdapter through ListAdapter's submitList. DiffUtil then uses
 * KvDiffCallback to match old and new rows, and onBindViewHolder writes each entry into one
 * inflated row binding.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.ItemDebugKvRowBinding

/** Key-value list shown in the debug dialogs. */
class DebugKvList {
    /**
     * Because this is a data class, equality covers all three fields. areContentsTheSame relies on
     * that.
     */
    data class KvEntry(val key: String, val type: String, val value: String)

    class KvAdapter(diffCallback: KvDiffCallback) :
        ListAdapter<KvEntry, KvAdapter.KvViewHolder>(diffCallback) {
        companion object {
            /**
             * The callback holds no state, so this single instance can be shared by every adapter.
             */
            val DIFF_CALLBACK = KvDiffCallback()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KvViewHolder {
            val binding =
                ItemDebugKvRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return KvViewHolder(binding)
        }

        override fun onBindViewHolder(holder: KvViewHolder, position: Int) {
            // Stripes follow the adapter position: row 0 is white, row 1 is light grey, row 2 is
            // white again.
            val entry = getItem(position)
            // Alternate row background
            holder.binding.root.setBackgroundColor(
                if (position % 2 == 0) 0xFFFFFFFF.toInt() else 0xFFF5F5F5.toInt(),
            )
            holder.binding.keyView.text = entry.key
            // `type` is shown in valueView and `value` in extraView, so the view names do not
            // match the fields.
            holder.binding.valueView.text = entry.type
            holder.binding.extraView.text = entry.value
        }

        inner class KvViewHolder(val binding: ItemDebugKvRowBinding) :
            RecyclerView.ViewHolder(binding.root)

        class KvDiffCallback : DiffUtil.ItemCallback<KvEntry>() {
            /**
             * Rows are matched by key alone, so keys should be unique within one submitted list.
             * An entry whose key stays the same but whose type or value changes counts as the same
             * row with changed contents.
             */
            override fun areItemsTheSame(oldItem: KvEntry, newItem: KvEntry): Boolean =
                oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: KvEntry, newItem: KvEntry): Boolean =
                oldItem == newItem
        }
    }
}
