/*
 * Acts as the adapter delegate for PhotoPickerPopup's folder list: it supplies the adapter's media
 * items, no labels and no span. On a directory click it closes the popup and then passes the
 * folder on.
 */
package app.ui3

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.mediaItems
import gallery.hidepictures.photovault.lockgallery.biz.adapter.unboundedRange

class MediaPopupCallback(
    private val popup: PhotoPickerPopup,
    private val onItemSelected: (FolderItem) -> Unit
) : AdapterDelegate {
    override fun getItems(mediaAdapter: MediaBindingAdapter): List<Any> = mediaAdapter.mediaItems()

    override fun getLabels(): List<String> = mutableListOf<String>()

    override fun onClick(action: ClickEvent) {
        when (action) {
            is ClickEvent.ClickDirItem -> {
                // The safe call skips dismissing when there is no window. Dismissing comes first,
                // so onItemSelected runs with the popup already closing.
                popup.popupWindow?.dismiss()
                onItemSelected(action.model.directory)
            }

            else -> {
            }
        }
    }

    override fun isSpanEnabled() = false

    override fun getSpanRange() = unboundedRange()

}
