/*
 * Models one folder for display, with its cover tmb, counts, size, timestamps and display flags.
 * Most fields are mutable, so callers can update an instance in place. Two special folders are
 * recognised purely by their path string. Equality and hashing are written by hand so that id and
 * hasUnviewedUnlock play no part, which means two objects that differ only in those fields compare
 * equal and hash alike.
 */
package app.gallery.model

data class Directory constructor(
    var id: Long? = null,
    var path: String = "",
    var tmb: String = "",
    var name: String = "",
    var mediaCnt: Int = 0,
    var modified: Long = 0,
    var taken: Long = 0,
    var size: Long = 0,
    var location: Int = 0,
    var types: Int = 0,
    var sortValue: String = "",
    var alwaysShow: Boolean = false,
    var hasUnviewedUnlock: Boolean = false,
    val subfoldersCount: Int = 0,
    val subfoldersMediaCount: Int = 0,
    val containsMediaFilesDirectly: Boolean = true,
    var isPin: Boolean = false) {
    /**
     * Both flags follow from path alone, so any folder whose path is "favorites" or "recycle_bin"
     * gets them whatever its other fields hold.
     */
    val isFavoriteFolder get() = path == "favorites"
    val isRecycleBin get() = path == "recycle_bin"

    // id và hasUnviewedUnlock không được so sánh
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false
        other as Directory
        if (path != other.path) return false
        if (tmb != other.tmb) return false
        if (name != other.name) return false
        if (mediaCnt != other.mediaCnt) return false
        if (modified != other.modified) return false
        if (taken != other.taken) return false
        if (size != other.size) return false
        if (location != other.location) return false
        if (types != other.types) return false
        if (sortValue != other.sortValue) return false
        if (alwaysShow != other.alwaysShow) return false
        if (subfoldersCount != other.subfoldersCount) return false
        if (subfoldersMediaCount != other.subfoldersMediaCount) return false
        if (isPin != other.isPin) return false
        if (containsMediaFilesDirectly != other.containsMediaFilesDirectly) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so objects that are equal always hash
        // alike; keep the two lists in step when adding a field.
        var result = path.hashCode()
        result = 31 * result + tmb.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mediaCnt
        result = 31 * result + modified.hashCode()
        result = 31 * result + taken.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + location
        result = 31 * result + types
        result = 31 * result + sortValue.hashCode()
        result = 31 * result + alwaysShow.hashCode()
        result = 31 * result + subfoldersCount
        result = 31 * result + subfoldersMediaCount
        result = 31 * result + containsMediaFilesDirectly.hashCode()
        result = 31 * result + isPin.hashCode()
        return result
    }
}
