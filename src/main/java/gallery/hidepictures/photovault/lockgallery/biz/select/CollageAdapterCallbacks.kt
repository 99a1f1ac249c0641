/*
 * Connects the collage list's media adapter to its fragment. Collage item clicks open the collage,
 * toggle its selection or preview the medium's path, and everything else is ignored. The adapter
 * gets no labels and an unbounded size range, and it is always enabled.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.biz.adapter.CollageAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ListAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaActionCallback
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.mediaItems
import gallery.hidepictures.photovault.lockgallery.biz.adapter.unboundedRange

/** Adapter callbacks of the collage list. */
class CollageAdapterCallbacks(val fragment: CollageListFragment) : MediaActionCallback {

    /**
     * Returns whatever adapter.mediaItems() yields, with no filtering here.
     */
    override fun buildActions(adapter: MediaBindingAdapter): List<Any> = adapter.mediaItems()

    override fun getLabels(): List<String> = ArrayList()

    override fun onAction(action: ListAction) {
        // Every other ListAction falls through with no effect.
        if (action is ListAction.ClickCollageItem) {
            // Other CollageAction kinds are ignored.
            when (val a = action.action) {
                is CollageAction.Show -> CollageListFragment.openCollage(fragment, a.item, a.position)
                is CollageAction.Toggle -> fragment.toggleSelection(a.item, a.selected, true)
                is CollageAction.Preview -> fragment.previewItem(a.item.medium.path)
                else -> {}
            }
        }
    }

    override fun getSizeRange(): Pair<Int, Int> = unboundedRange()

    override fun isEnabled(): Boolean = true
}
