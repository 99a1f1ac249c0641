package app.media.query

/** A photo or video of the gallery; the one [gallery.hidepictures.photovault.lockgallery.ss.models.Medium]. */
typealias Media = gallery.hidepictures.photovault.lockgallery.ss.models.Medium
