package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem

/**
 * A folder row of the album lists, under the name the list screens read it by: its folder and
 * whether it is selected. The adapter's folder row, [DirectoryModel], is one.
 */
interface WrapperDirectory {
    val directory: FolderItem
    var selected: Boolean
}
