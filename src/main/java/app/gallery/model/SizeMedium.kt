/*
 * Pairs a mutable count with an optional Medium; the empty constructor gives zero and null.
 */
package app.gallery.model

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class SizeMedium(
    @JvmField var count: Int,
    @JvmField var media: Medium?
) {
    constructor() : this(0, null)
}
