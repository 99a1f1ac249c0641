/*
 * Folder row model that keeps the inherited checkable value. Two are equal only when both are
 * exactly this class and have the same folder and enabled flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.gallery.model.FolderItem
class DirectoryItemPlain(directory: FolderItem, enabled: Boolean) :
    DirectoryModel(directory, enabled) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (DirectoryItemPlain::class.java != other?.javaClass)
            return false

        // This cast cannot fail, because the class check above has already matched.
        other as DirectoryItemPlain

        if (directory != other.directory)
            return false
        if (enabled != other.enabled)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = directory.hashCode()
        result = 31 * result + enabled.hashCode()
        // checkable has no override here, so its hash term comes from the parent model.
        result = 31 * result + checkable.hashCode()
        return result
    }
}
