/*
 * Shows key, type and value rows in a RecyclerView through a ListAdapter. A submitted list is
 * diffed with KvDiffCallback: rows with the same key count as the same item and are rebound only
 * when some field changed. Row backgrounds alternate by adapter position.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.ItemDebugKvRowBinding

internal class DebugKvTable {
    /**
     * One table row; all three fields are already text, so binding does no conversion.
     */
    internal data class KvEntry(
        val key: String,
        val type: String,
        val value: String,
    )

    internal class KvAdapter(
        diffCallback: KvAdapter.KvDiffCallback,
    ) : ListAdapter<KvEntry, KvAdapter.KvViewHolder>(diffCallback) {

        inner class KvViewHolder(val binding: ItemDebugKvRowBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KvViewHolder {
            val binding = ItemDebugKvRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return KvViewHolder(binding)
        }

        override fun onBindViewHolder(holder: KvViewHolder, position: Int) {
            val entry = getItem(position)
            with(holder.binding) {
                // Even positions are white and odd ones opaque light grey, e.g. position 0 white,
                // 1 grey, 2 white.
                root.setBackgroundColor(
                    if (position % 2 == 0) Color.WHITE else 0xFFF5F5F5.toInt(),
                )
                keyView.text = entry.key
                // Column mapping: keyView gets the key, valueView the type and extraView the
                // value.
                valueView.text = entry.type
                extraView.text = entry.value
            }
        }

        companion object {
            /**
             * One shared callback instance to hand to the KvAdapter constructor.
             */
            internal val DIFF_CALLBACK = KvDiffCallback()
        }

        internal class KvDiffCallback : DiffUtil.ItemCallback<KvEntry>() {
            /**
             * Identity is the key alone, so two entries with a duplicate key are treated as the
             * same item.
             */
            override fun areItemsTheSame(oldItem: KvEntry, newItem: KvEntry): Boolean =
                oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: KvEntry, newItem: KvEntry): Boolean =
                oldItem == newItem
        }
    }
}
