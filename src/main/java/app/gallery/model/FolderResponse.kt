/*
 * Mutable folder summary with parent path, tmb, media count and modified time.
 */
package app.gallery.model

data class FolderResponse constructor(
    var parentPath: String? = null,
    var tmb: String? = null,
    var mediaCnt: Int = 0,
    var modified: Long = 0
)
