package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** Passes the media of the adapter's items to [hydrate]. */
suspend fun ContentFragment.toggleSelectModeHydrate(hydrate: suspend (List<Medium>) -> Unit) {
    // Items that are not media are dropped, and a missing adapter gives an empty list, so hydrate
    // always runs.
    val items = mediaAdapter?.items
        ?.mapNotNull { (it as? MediaItem)?.media }
        .orEmpty()
    hydrate(items)
}
