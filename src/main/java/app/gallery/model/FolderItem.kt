package app.gallery.model

/**
 * One folder of the home list, as the directories table stores it: its path, the cover (tmb),
 * the shown name, the media count, the newest modified and taken times, the total size, the
 * storage location, the media types present (a bit set: 1 image, 2 video, 4 gif, 8 raw, 16 svg)
 * and the value it sorts by. The row id is null until the row is stored.
 *
 * Every property has a default, so FolderItem() is an empty entry that the readers fill field by
 * field.
 */
data class FolderItem(
    var path: String = "",
    var tmb: String = "",
    var name: String = "",
    var mediaCnt: Int = 0,
    var modified: Long = 0L,
    var taken: Long = 0L,
    var size: Long = 0L,
    var location: Int = 0,
    var types: Int = 0,
    var sortValue: String = "",
    var alwaysShow: Boolean = false,
    var hasUnviewedUnlock: Boolean = false
) {
    var id: Long? = null

    /** True for a folder of the private vault; not stored in the table. */
    var isPrivate: Boolean = false

    /** The row picked in a single-choice folder list (the pager's folder options); not stored. */
    var selected: Boolean = false

    /** Ticked in the storage-permission folder list; not stored. */
    var isChecked: Boolean = false

    /** A top folder on a removable SD card, listed first when asking for folder access. */
    var isSdCardFolder: Boolean = false

    /** One of the main folders (DCIM, Pictures, ...), moved to the front of the access list. */
    var isFolderMain: Boolean = false

    /** Set on folders picked for locking: drop the folder's record once no media is left in it. */
    var removeIfEmpty: Boolean = false

    /** Where the folder goes in the vault, set by the lock flow; empty when not being locked. */
    var lockedPath: String = ""

    /** An entry of a folder option list: the path, and whether it is the selected one. */
    constructor(path: String, selected: Boolean) : this(path = path, name = path.substringAfterLast('/')) {
        this.selected = selected
    }

    /** A top folder that needs access granted: its name, path, and where it lies. */
    constructor(folderName: String, path: String, isSdCardFolder: Boolean, isFolderMain: Boolean) :
        this(path = path, name = folderName) {
        this.isSdCardFolder = isSdCardFolder
        this.isFolderMain = isFolderMain
    }

    /** Special folders are recognised by an exact path, not by name. */
    val isFavoriteFolder: Boolean get() = path == FAVORITES

    val isRecycleBin: Boolean get() = path == RECYCLE_BIN

    fun containsImages() = types and TYPE_IMAGE != 0

    fun containsVideos() = types and TYPE_VIDEO != 0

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
