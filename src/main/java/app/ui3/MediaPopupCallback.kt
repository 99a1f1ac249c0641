package app.ui3

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ListAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaActionCallback
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.mediaItems
import gallery.hidepictures.photovault.lockgallery.biz.adapter.unboundedRange

class MediaPopupCallback(
    private val popup: PhotoPickerPopup,
    private val onItemSelected: (FolderItem) -> Unit
) : MediaActionCallback {
    /**
     * Rows come straight from the adapter's media items; getTitles supplies no section titles.
     */
    override fun buildActions(adapter: MediaBindingAdapter) = adapter.mediaItems()

    override fun getLabels() = mutableListOf<String>()

    /**
     * Only directory-item clicks are handled; every other action is ignored.
     */
    override fun onAction(action: ListAction) {
        when (action) {
            is ListAction.ClickDirItem -> {
                // The popup closes before onItemSelected runs, so the selection handler never runs
                // with the popup still open.
                popup.popupWindow?.dismiss()
                onItemSelected(action.model.directory)
            }

            else -> {
            }
        }
    }

    override fun isEnabled() = false

    override fun getSizeRange() = unboundedRange()

}
