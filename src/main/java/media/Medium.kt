package media

/** The one [gallery.hidepictures.photovault.lockgallery.ss.models.Medium], under the name these callers import. */
typealias Medium = gallery.hidepictures.photovault.lockgallery.ss.models.Medium
