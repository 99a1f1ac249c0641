/*
 * Holds a row whose layout is static: onBind only runs the base binding and sets no views, so the
 * row shows MainItemFeedbackBinding exactly as inflated.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import androidx.annotation.Keep
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.MainItemFeedbackBinding
import app.list.ItemAdapter

@Keep
class MainFooterViewHolder(
    private val binding: MainItemFeedbackBinding,
    private val bindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    override fun onBind(model: Any) {
        super.onBind(model)

    }
}
