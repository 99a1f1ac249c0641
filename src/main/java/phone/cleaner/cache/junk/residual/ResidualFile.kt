package phone.cleaner.cache.junk.residual

/**
 * A folder left on the storage by an app that is no longer installed: its row in the residual
 * database (id, app name, the encoded folder path and the keys of the packages that own it), and,
 * once found on disk, the real path and its size.
 */
open class ResidualFile {
    var id: Long = 0L
    var name: String = ""

    /** The folder as stored in the database, before it was resolved on the disk. */
    var key: String = ""

    /** The first path set is the encoded one; later ones are the folder found on disk. */
    var path: String? = null
        set(value) {
            if (key.isEmpty() && value != null) key = value
            field = value
        }

    /** The keys of the packages that own the folder, separated by commas. */
    var packageIndex: String = ""

    var size: Long = 0L

    /** What kind of data the folder holds, in the user's language ("Other" when unknown). */
    var category: String? = null

    override fun toString(): String = "ResidualFile(id=$id, name=$name, path=$path, size=$size)"
}
