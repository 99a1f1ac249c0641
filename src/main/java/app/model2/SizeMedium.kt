/*
 * Mutable holder of a count and an optional Medium. Both start empty and are set after
 * construction.
 */
package app.model2

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class SizeMedium() {
    var count: Int = 0

    var media: Medium? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeMedium) return false

        if (count != other.count) return false
        if (media != other.media) return false

        return true
    }

    /**
     * Both fields are mutable, so the hash changes when they are set, and an instance changed
     * while stored in a hash set or used as a map key will no longer be found there.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SizeMedium(count=$count, media=$media)"
    }

}
