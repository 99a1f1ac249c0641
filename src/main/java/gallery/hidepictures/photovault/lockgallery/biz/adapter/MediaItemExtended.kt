/*
 * Media cell model with a mutable checked flag next to enabled. Equality needs the exact class and
 * compares only the medium and enabled.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class MediaItemExtended(media: Medium, enabled: Boolean, var checked: Boolean) : MediaItem2(media, enabled) {

    override val checkable: Boolean = true

    /**
     * Lets callers leave out checked, and enabled too; when left out, both start as false.
     */
    constructor(media: Medium, enabled: Boolean = false) : this(media, enabled,false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // null or any other class returns false before any field is compared.
        if (MediaItemExtended::class.java != other?.javaClass)
            return false

        // The class check above already decides this; this line only lets the compiler smart-cast
        // other.
        if (other !is MediaItemExtended) return false

        if (media != other.media)
            return false
        if (enabled != other.enabled)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + checkable.hashCode()
        result = 31 * result + checked.hashCode()
        return result
    }
}
