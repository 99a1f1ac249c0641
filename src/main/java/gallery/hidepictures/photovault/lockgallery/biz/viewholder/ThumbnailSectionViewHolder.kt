/*
 * Binds a section header above a group of thumbnails. Its value view switches all of the section's
 * children between selected and unselected. The toggle writes enabled on each child, redraws the
 * header and the rows after it, and then notifies the listener with ClickRecycleBin.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import androidx.annotation.Keep
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent as MediaAdapterEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.databinding.ZlThumbnailSectionBinding
import app.list.ItemAdapter
import np.NPFog

@Keep
class ThumbnailSectionViewHolder(
    private val binding: ZlThumbnailSectionBinding,
    private val bindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    override fun onBind(model: Any) {
        super.onBind(model)
        model as NewThumbnailSection

        binding.labelView.text = model.title
        // The text depends on isAllUnchecked, so it changes after a toggle once the header is
        // redrawn.
        binding.valueView.text = context.getString(if (model.isAllUnchecked) NPFog.d(2126241016) else 2131886242)
        binding.valueView.setOnClickListener { handleToggleClick(model, this, it) }
        // The toggle is shown only when the adapter is in selection mode and selectionEnabled is
        // false.
        binding.valueView.visibility = if (bindingAdapter.selectionMode && !bindingAdapter.selectionEnabled) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic fun handleToggleClick(
            model: NewThumbnailSection, holder: ThumbnailSectionViewHolder, view: View
        ) {
            val isAllUnchecked = model.isAllUnchecked
            // The rule is taken from the code as written: when all children are unchecked, they
            // are set to selected; otherwise all are set to unselected.
            if (isAllUnchecked) model.childes.forEach { it.enabled = true }
            else model.childes.forEach { it.enabled = false }

            // Counts the header plus its children; e.g. 4 children redraw 5 rows starting at the
            // header, which covers the children only if they follow the header directly in the
            // list.
            val previousFooterNumber = model.childes.size + 1
            val items = holder.bindingAdapter.items
            if (items != null) {
                val headerPosition = items.indexOf(model)
                holder.bindingAdapter.notifyItemRangeChanged(headerPosition, previousFooterNumber)
            }
            // The listener is notified even when items is null and nothing was redrawn.
            holder.bindingAdapter.itemClickListener.onClick(MediaAdapterEvent.ClickRecycleBin)
        }
    }
}
