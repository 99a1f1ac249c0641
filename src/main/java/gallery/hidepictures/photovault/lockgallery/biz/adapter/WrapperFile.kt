package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * A file row of the album and private lists, under the name the list screens read it by: its
 * medium and whether it is selected. The adapter's file row, [MediaItem2], is one.
 */
interface WrapperFile {
    val medium: Medium
    var selected: Boolean
}
