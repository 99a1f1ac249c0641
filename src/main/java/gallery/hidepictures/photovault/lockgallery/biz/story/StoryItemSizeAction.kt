/*
 * Runs when an item view is created: it casts the binding to the small story item and fixes the
 * root view to the width and height given at construction. The position argument is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import gallery.hidepictures.photovault.lockgallery.databinding.StoryResultSmallItemBinding
import app.list.ItemAdapter

class StoryItemSizeAction(
    val width : Int,
    val height : Int
) : (ItemAdapter.AdapterBinding, Int) -> Unit {
    override fun invoke(p1 : ItemAdapter.AdapterBinding, p2 : Int) {
        val binding = p1.binding as StoryResultSmallItemBinding
        binding.rootView.layoutParams.width = width
        binding.rootView.layoutParams.height = height
    }
}
