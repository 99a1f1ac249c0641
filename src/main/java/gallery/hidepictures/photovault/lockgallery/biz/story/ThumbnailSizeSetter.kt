/*
 * Item binder that sets each small story result item's root view to the fixed width and height
 * given at construction, changing its existing layout params in place and ignoring the position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.list.ItemAdapter as BindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.StoryResultSmallItemBinding

class ThumbnailSizeSetter(val width: Int,val height: Int): (BindingAdapter.AdapterBinding, Int) -> Unit {

    override fun invoke(
        holder: BindingAdapter.AdapterBinding,
        position: Int,
    ) {
        (holder.binding as StoryResultSmallItemBinding).rootView.layoutParams.apply {
            this.width = this@ThumbnailSizeSetter.width
            this.height = this@ThumbnailSizeSetter.height
        }
    }
}
