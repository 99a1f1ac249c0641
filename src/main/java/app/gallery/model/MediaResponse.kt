/*
 * Pairs a day string with a Medium; both may be null.
 */
package app.gallery.model

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class MediaResponse constructor(
    var day: String? = null,
    var media: Medium? = null
)
