/*
 * Describes a folder's favorite flag and deletion timestamp under a parent path.
 */
package app.gallery.model

data class DirGroup constructor(
    val parentPath: String?,
    val path: String?,
    val isFavorite: Boolean,
    val deletedTS: Long
) {
    /**
     * Takes deletedTS before isFavorite; the differing type order keeps the two constructors
     * apart.
     */
    constructor(parentPath: String?, path: String?, deletedTS: Long, isFavorite: Boolean) :
        this(parentPath, path, isFavorite, deletedTS)
}
