package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * One medium of a media list, with whether it is selected. Two items are equal when they show
 * the same medium in the same selection state.
 */
open class MediaListItem(@JvmField val medium: Medium, selected: Boolean) : MediaItem(medium, selected) {

    /** The selection state is the enabled flag of the MediaItem it is. */
    var selected: Boolean
        get() = enabled
        set(value) { enabled = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaListItem || other.javaClass != javaClass) return false
        return medium == other.medium && selected == other.selected
    }

    override fun hashCode(): Int = 31 * medium.hashCode() + selected.hashCode()
}
