/*
 * Media cell model for the list layout, which toMediaItem makes when isGridLayout is false. It
 * keeps the inherited checkable value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class MediaItemPlain(media: Medium, enabled: Boolean) : MediaItem2(media, enabled) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly; null or a different model type returns false.
        if (MediaItemPlain::class.java != other?.javaClass)
            return false

        if (other !is MediaItemPlain) return false

        if (media != other.media)
            return false
        if (enabled != other.enabled)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + enabled.hashCode()
        // checkable has no override here, so its hash term comes from MediaItem2.
        result = 31 * result + checkable.hashCode()
        return result
    }
}
