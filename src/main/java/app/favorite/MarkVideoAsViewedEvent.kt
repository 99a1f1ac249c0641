/*
 * Carries a medium or a video path, and either may be null.
 */
package app.favorite

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class MarkVideoAsViewedEvent(
    val medium: Medium? = null,
    val videoPath: String? = null
)
