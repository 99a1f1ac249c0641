package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem

/** A folder row of the album lists: its folder and whether it is selected. */
open class WrapperDirectory(@JvmField val directory: FolderItem, var selected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrapperDirectory || other.javaClass != javaClass) return false
        return directory == other.directory && selected == other.selected
    }

    override fun hashCode(): Int = 31 * directory.hashCode() + selected.hashCode()
}
