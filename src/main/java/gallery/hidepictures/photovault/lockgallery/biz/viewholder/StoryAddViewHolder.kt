/*
 * Binds the add tile of the story list, whose debounced tap (300 ms) sends ClickStoryOff to the
 * adapter's listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import androidx.annotation.Keep
import app.intent.ClickDebouncer
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent as MediaAdapterEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryAddBinding
import app.list.ItemAdapter

@Keep
class StoryAddViewHolder(
    private val binding: ItemStoryAddBinding,
    private val bindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    override fun onBind(model: Any) {
        super.onBind(model)
        // The click is set again on every bind because the holder is reused for other positions.
        ClickDebouncer.setOnClick(itemView, 300L) { handleClick(it) }
    }

    /**
     * Sends the same event for every tap, whichever view was tapped.
     */
    private fun handleClick(view: View) {
        bindingAdapter.itemClickListener.onClick(MediaAdapterEvent.ClickStoryOff)
    }

    companion object {
        /** The row's tap on [holder] (ViewActionLambda kind 18). */
        @JvmStatic
        fun onAddClick(holder: StoryAddViewHolder, view: View) = holder.handleClick(view)
    }
}
