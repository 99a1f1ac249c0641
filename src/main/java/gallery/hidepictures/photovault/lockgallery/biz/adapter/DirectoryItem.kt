/*
 * Folder row model for the grid layout, which buildModels makes when isGridLayout is true, with
 * checkable set to true.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem
open class DirectoryItem(directory: FolderItem, enabled: Boolean) :
    DirectoryModel(directory, enabled) {

    override val checkable: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so null or a subclass instance never equals a
        // DirectoryItem, and equals stays symmetric.
        if (DirectoryItem::class.java != other?.javaClass)
            return false

        other as DirectoryItem

        if (directory != other.directory)
            return false
        if (enabled != other.enabled)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = directory.hashCode()
        result = 31 * result + enabled.hashCode()
        // checkable is the same here for every instance, so it adds one fixed term to each hash.
        result = 31 * result + checkable.hashCode()
        return result
    }
}
