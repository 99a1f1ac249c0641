package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem
/**
 * Folder wrapper for the adapter; enabled goes to SelectionState.
 */
open class DirectoryModel(val directory: FolderItem, enabled: Boolean) :
    SelectionState(enabled)
