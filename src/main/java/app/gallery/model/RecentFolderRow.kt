package app.gallery.model

/**
 * A folder of the recently added media: its path, the newest medium's path as its thumbnail, how
 * many media it holds and when it last changed.
 */
class RecentFolderRow {
    var parentPath: String? = null
    var tmb: String? = null
    var mediaCount: Int = 0
    var modified: Long = 0L

    override fun toString(): String =
        "RecentFolderRow(parentPath=$parentPath, tmb=$tmb, mediaCount=$mediaCount, modified=$modified)"
}
