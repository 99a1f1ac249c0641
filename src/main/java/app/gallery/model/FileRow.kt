package app.gallery.model

/**
 * One media file as the organize screens read it from the media table: the folder it is in
 * (parent_path), its full path, its last-modified and taken times, and, for a folder row, the
 * cover shown for it. A column that a query leaves out stays null or 0.
 */
data class FileRow(
    var parentPath: String? = null,
    var path: String? = null,
    var time_modified: Long = 0L,
    var time_taken: Long = 0L,
    var tmb: String? = null
) {
    /** The newest of the two times; 0 when neither is known. */
    val latestTime: Long get() = maxOf(time_modified, time_taken)
}
