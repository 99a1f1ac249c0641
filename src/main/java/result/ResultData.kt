package result

/** The one [gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData], under the name these callers import. */
typealias ResultData = gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData
