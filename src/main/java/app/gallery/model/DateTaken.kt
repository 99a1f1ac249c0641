/*
 * Records when a media file was taken, with its path, name and parent folder.
 */
package app.gallery.model

data class DateTaken constructor(
    val id: Int?,
    var fullPath: String,
    val filename: String,
    val parentPath: String,
    val taken: Long,
    val lastFixed: Int) {
    /**
     * Leaves id null and takes lastFixed as the second argument.
     */
    constructor(fullPath: String, lastFixed: Int, filename: String, parentPath: String, taken: Long) :
        this(null, fullPath, filename, parentPath, taken, lastFixed)
}
