package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Wraps a Medium; isDir is passed straight to FlagHolder, which owns the flag.
 */
open class MediaItem2(val media: Medium, isDir: Boolean) : FlagHolder(isDir), WrapperFile {
    /** Whether the cell shows a selection check box; plain items have none. */
    open val checkable: Boolean
        get() = false

    /** The medium, under the name the list screens read it by ([WrapperFile]). */
    override val medium: Medium
        get() = media

    /** Whether the row is selected: the adapter's [enabled] flag. */
    override var selected: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
