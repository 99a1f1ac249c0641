/*
 * Folder row model for the list layout, which buildModels makes when isGridLayout is false.
 * Equality looks only at the folder and the enabled flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem
class DirectoryItemAlt(directory: FolderItem, enabled: Boolean) :
    DirectoryModel(directory, enabled) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (DirectoryItemAlt::class.java != other?.javaClass)
            return false

        // The class check above already decides this; this line only lets the compiler smart-cast
        // other.
        if (other !is DirectoryItemAlt) return false

        if (directory != other.directory)
            return false
        if (enabled != other.enabled)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = directory.hashCode()
        // The hash mixes the fields that equals compares, plus the inherited checkable value,
        // using the multiplier 31.
        result = 31 * result + enabled.hashCode()
        result = 31 * result + checkable.hashCode()
        return result
    }
}
