/*
 * Wraps a loaded list of ThumbnailItem, imported here as CleanGroup.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
data class LoadedMedia(
    val data: List<CleanGroup>
)
