package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding

/**
 * The crop tab's row of aspect ratios: one cell (icon and title) per entry of [ratios]. The
 * selection flags come from the fragment's items, which the fragment rebuilds and then notifies;
 * a tap reports the cell's position to [listener].
 */
class CropRatioAdapter(
    private val fragment: CropFragment,
    private val ratios: List<*>,
    private val listener: OnItemClickListener,
) : RecyclerView.Adapter<CropRatioAdapter.Holder>() {

    interface OnItemClickListener {
        fun onClick(builder: Int)
    }

    class Holder(val binding: EditorItemCropBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = ratios.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(EditorItemCropBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Before the fragment fills its items, a cell shows the plain (unselected) ratio.
        val item = fragment.items.getOrNull(position) ?: CropRatio(position, false)
        holder.binding.iconView.setImageResource(item.iconResId)
        holder.binding.label.setText(item.titleResId)
        holder.binding.root.isSelected = item.selected
        holder.binding.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onClick(pos)
        }
    }
}
