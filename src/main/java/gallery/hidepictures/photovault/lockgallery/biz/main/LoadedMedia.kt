package gallery.hidepictures.photovault.lockgallery.biz.main

import models.CleanGroup

/**
 * Holds media grouped as CleanGroup entries.
 */
data class LoadedMedia(
    val data: List<CleanGroup>
)
