package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** A file row of the album and private lists: its medium and whether it is selected. */
open class WrapperFile(@JvmField val medium: Medium, var selected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrapperFile || other.javaClass != javaClass) return false
        return medium == other.medium && selected == other.selected
    }

    override fun hashCode(): Int = 31 * medium.hashCode() + selected.hashCode()
}
