package rows

/** The one [gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem], under the name these callers import. */
typealias ThumbnailItem = gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
