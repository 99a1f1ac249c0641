/*
 * Translates adapter click events into calls on the owning CollageListFragment. Only
 * ClickCollageItem events act, and their MediaAction picks add, delete or preview; any other event
 * or action type is dropped silently. The delegate reports no labels and always enables spans.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAction

class CollageAdapterCallback(fragment: CollageListFragment) : AdapterDelegate {
    val fragment: CollageListFragment

    init {
        this.fragment = fragment
    }

    override fun getLabels(): List<String> =
        arrayListOf()

    override fun onClick(action: ClickEvent) {
        if (action is ClickEvent.ClickCollageItem) {
            val mediaAction = action.action
            val fragment = this.fragment
            if (mediaAction is MediaAction.AddAction) {
                fragment.addItem(
                    mediaAction.pos,
                    mediaAction.model,
                )
            } else if (mediaAction is MediaAction.DeleteAction) {
                // Passes true as the third argument, unlike CollageItemClickListener's delete
                // branch, which calls the same method with false.
                fragment.deleteItem(
                    mediaAction.pos,
                    mediaAction.model,
                    true,
                )
            } else if (mediaAction is MediaAction.DetailAction) {
                val path = mediaAction.model.media.path
                // Detail opens through the same preview as the tap path, so both routes behave
                // alike.
                fragment.previewItem(path)
            }
        }
    }

    override fun isSpanEnabled(): Boolean = true
}
