package items

/** An entry of a media grid, a section header or a media file; the one [gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem]. */
typealias CleanGroup = gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
