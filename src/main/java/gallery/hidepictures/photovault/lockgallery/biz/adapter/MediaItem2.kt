package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Wraps a Medium; isDir is passed straight to FlagHolder, which owns the flag.
 */
open class MediaItem2(val media: Medium, isDir: Boolean) : FlagHolder(isDir) {
    /** Whether the cell shows a selection check box; plain items have none. */
    open val checkable: Boolean
        get() = false
}
