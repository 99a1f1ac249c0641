package app.gallery.model

/** A folder path with the kinds of media in it (a bit set of the media types). */
class FolderRow {
    var parentPath: String? = null
    var types: Int = 0

    override fun toString(): String = "FolderRow(parentPath=$parentPath, types=$types)"
}
