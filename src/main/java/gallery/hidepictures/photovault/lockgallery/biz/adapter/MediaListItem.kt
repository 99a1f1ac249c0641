package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * One medium of a media list, with whether it is selected. Two items are equal when they show
 * the same medium in the same selection state.
 */
open class MediaListItem(medium: Medium, selected: Boolean) : MediaItem(medium, selected) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaListItem || other.javaClass != javaClass) return false
        return medium == other.medium && enabled == other.enabled
    }

    override fun hashCode(): Int = 31 * medium.hashCode() + enabled.hashCode()
}
