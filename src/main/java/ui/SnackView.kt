package ui

/** The one [gallery.hidepictures.photovault.lockgallery.zl.views.SnackView], under the name these callers import. */
typealias SnackView = gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
