/*
 * A disabled media item built on a blank Medium, for list slots that have no real media.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// no backing medium; a blank one stands in
class EmptyMediaItem protected constructor() : MediaItem(media = Medium(), enabled = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is MediaItem) return false
        if (media != other.media) return false
        return enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + enabled.hashCode()
        // This constant adds the same term for every instance, so equal items, which match on
        // media and enabled, still hash alike.
        result = 31 * result + false.hashCode()
        return result
    }
}
