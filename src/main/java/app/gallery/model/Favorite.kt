/*
 * Marks a media file as a favorite by its full path, filename and parent folder.
 */
package app.gallery.model

data class Favorite constructor(
    val id: Int?,
    val fullPath: String,
    val filename: String,
    val parentPath: String) {
    constructor(fullPath: String, filename: String, parentPath: String) :
        this(null, fullPath, filename, parentPath)
}
