package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.databinding.ItemChangeLanguageBinding

/**
 * The language dialogs' list: one radio row per name of [LanguageUtils.lang_list] (the row's
 * position is the language index the settings store). The row at [selected] starts checked; a tap
 * moves the check to the tapped row and reports its position to [onSelected]. A [selected] outside
 * the list (the unset -1) leaves every row unchecked.
 */
class LanguageAdapter(
    private val context: Context,
    selected: Int,
    private val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    private val names: Array<String> = LanguageUtils.lang_list ?: emptyArray()

    var selectedPosition: Int = selected
        private set

    class Holder(val binding: ItemChangeLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemChangeLanguageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = holder.binding.rootView
        row.text = names[position]
        row.isChecked = position == selectedPosition
        row.setOnClickListener {
            val tapped = holder.bindingAdapterPosition
            if (tapped == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = tapped
            // Only the rows whose check changes are rebound.
            if (previous in names.indices && previous != tapped) notifyItemChanged(previous)
            notifyItemChanged(tapped)
            onSelected(tapped)
        }
    }
}
