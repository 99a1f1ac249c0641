/*
 * Equality follows the other media models: exact class first, then the same medium and enabled
 * flag. The hash mixes those with checkable from MediaItem2.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Holds a medium and is never enabled; only subclasses or the class itself can build one.
 */
class MediaPlaceholder protected constructor(media: Medium) : MediaItem2(media, false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A MediaItem or MediaItemPlain holding the same medium still never equals a placeholder.
        if (MediaPlaceholder::class.java != other?.javaClass)
            return false

        if (other !is MediaPlaceholder) return false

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
