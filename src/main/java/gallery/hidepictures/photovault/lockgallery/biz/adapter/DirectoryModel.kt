package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem
/**
 * Folder wrapper for the adapter; enabled goes to SelectionState.
 */
open class DirectoryModel(override val directory: FolderItem, enabled: Boolean) :
    SelectionState(enabled), WrapperDirectory {

    /** Whether the row is selected: the adapter's [enabled] flag. */
    override var selected: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
