package app.media.query

/** A medium of the private vault; the one [gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateMedium]. */
typealias PrivateMedium = gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateMedium
