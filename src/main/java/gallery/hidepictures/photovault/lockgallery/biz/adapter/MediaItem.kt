/*
 * Media cell model for the grid layout, which toMediaItem makes when isGridLayout is true, with
 * checkable set to true.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

open class MediaItem(media: Medium, enabled: Boolean) : MediaItem2(media, enabled) {

    override val checkable: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a MediaItem, and null
        // returns false.
        if (MediaItem::class.java != other?.javaClass)
            return false

        other as MediaItem

        if (media != other.media)
            return false
        if (enabled != other.enabled)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + enabled.hashCode()
        // checkable is the same for every instance here, so it adds one fixed term to each hash.
        result = 31 * result + checkable.hashCode()
        return result
    }
}
