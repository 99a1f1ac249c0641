package app.model2

/**
 * One folder of the folder lists (home grid, folder pickers, shortcuts, the vault's lock flow):
 * its path, cover, shown name, media count, newest modified and taken times, total size, storage
 * location, the media types present as a bit set (1 image, 2 video, 4 gif, 8 raw, 16 svg) and the
 * value it sorts by. The arguments keep the order in which the directories table stores them.
 */
data class FolderItem(
    var path: String = "",
    var coverPath: String = "",
    var label: String = "",
    var mediaCount: Int = 0,
    var dateModified: Long = 0L,
    var dateTaken: Long = 0L,
    var totalSize: Long = 0L,
    var location: Int = 0,
    var flags: Int = 0,
    var sortKey: String = "",
    var alwaysShow: Boolean = false
) {
    /** The row id; null until the folder is stored. */
    var id: Long? = null

    /** Set on folders picked for locking: drop the folder's record once no media is left in it. */
    var removeIfEmpty: Boolean = false

    /** Where the folder goes in the vault, set by the lock flow; empty when not being locked. */
    var lockedPath: String = ""

    /** Special folders are known by their exact path, not by name. */
    fun isRecycleBin(): Boolean = path == RECYCLE_BIN

    fun isFavorites(): Boolean = path == FAVORITES

    fun containsImages(): Boolean = flags and TYPE_IMAGE != 0

    fun containsVideos(): Boolean = flags and TYPE_VIDEO != 0

    companion object {
        const val FAVORITES = "favorites"
        const val RECYCLE_BIN = "recycle_bin"
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_GIF = 4
        const val TYPE_RAW = 8
        const val TYPE_SVG = 16
    }
}
