/*
 * Mutable per-folder media count, total size and unviewed-unlock flag, all defaulted.
 */
package app.gallery.model

data class DirNum constructor(
    var parentPath: String? = null,
    var mediaCnt: Int = 0,
    var size: Long = 0,
    var hasUnviewedUnlock: Boolean = false
)
