/*
 * Handles clicks inside a collage list item, keyed by the clicked view id: 2131362902 deletes the
 * bound item at its model position, 2131362918 previews its media path, and other ids do nothing.
 * The bound model must be a MediaModel or the cast throws.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.list.ItemAdapter

class CollageItemClickListener(val fragment: CollageListFragment) :
    Function2<ItemAdapter.AdapterBinding, Int, Unit> {
    override fun invoke(p1: ItemAdapter.AdapterBinding, p2: Int) {
        val adapterBinding = p1
        val viewId = p2
        val fragment = this.fragment
        if (viewId != 2131362902) {
            if (viewId == 2131362918) {
                val path = (adapterBinding.model as MediaModel).media.path
                // Runs in the view lifecycle's scope, so the preview is cancelled if the
                // fragment's view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = { fragment.previewItem(path) },
                )
            }
        } else {
            val position = adapterBinding.modelPosition
            val model = adapterBinding.model as MediaModel
            fragment.deleteItem(position, model, false)
        }
    }
}
