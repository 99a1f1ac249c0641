/*
 * Adapter delegate for the folder popup's list. It supplies no labels and disables spans. On a
 * directory-row click it dismisses the popup, then passes that row's directory to onSelected, and
 * it ignores every other click event.
 */
package app.email

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent

class MediaPopupCallback(
    val popup: FolderPopup,
    val onSelected: (FolderItem) -> Unit
) : AdapterDelegate {
    override fun getLabels(): List<String> = ArrayList()
    override fun isSpanEnabled(): Boolean = false

    override fun onClick(action: ClickEvent) {
        if (action is ClickEvent.ClickDirItem) {
            popup.popupWindow.dismiss()
            onSelected(action.model.directory)
        }
    }
}
