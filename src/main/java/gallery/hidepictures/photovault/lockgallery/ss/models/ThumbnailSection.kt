package gallery.hidepictures.photovault.lockgallery.ss.models

/**
 * Section header of a grouped media list. childKeys holds the path hash codes of the media that
 * follow this header, so a section can tell which items belong to it.
 */
data class ThumbnailSection(
    var title: String,
    var childKeys: MutableList<Int> = ArrayList()
) : ThumbnailItem()
