/*
 * Finishes a selection action for ContentFragment, doing nothing when the isCleanSelectMode check
 * returns true. In media mode it unwraps the selected WrapperFile items to Medium objects. It
 * passes them with the adapter's selected keys to replaceMediumObjects, and finishes
 * CleanSelectActivity first when that is the host. In other modes it leaves selection mode and
 * refreshes the selection UI.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.bean.ContentModes
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

class SelectedItemsUpdater(
    val isCleanSelectMode: (() -> Boolean)?,
    val fragment: ContentFragment,
    val scope: CoroutineScope,
    val adapterArrayList: ArrayList<*>,
    val selectedItems: List<*>
) : () -> Any? {
    override fun invoke(): Any? {
        if (isCleanSelectMode != null && isCleanSelectMode.invoke()) {
            return Unit
        }
        if (ContentModes.isMediaMode(fragment.getContentMode())) {
            // runCatching swallows failures, so one item that is not a WrapperFile, or an error in
            // replaceMediumObjects, ends the update without notice.
            runCatching {
                val list = ArrayList<Medium>(adapterArrayList.size)
                for (item in selectedItems) {
                    list.add((item as WrapperFile).medium)
                }
                val selectedKeys = fragment.contentAdapter?.getSelectedKeys()
                if (fragment.activity is CleanSelectActivity) {
                    (fragment.activity as CleanSelectActivity).finishSelection()
                }
                fragment.replaceMediumObjects(true, list, selectedKeys)
            }
        } else {
            fragment.exitSelectMode(false)
            fragment.refreshSelectionUi()
        }
        return Unit
    }
}
