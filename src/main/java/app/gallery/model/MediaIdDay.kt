/*
 * Ties a media id to a day string, a type, a size and a modified time.
 */
package app.gallery.model

data class MediaIdDay constructor(
    val id: Long,
    val day: String,
    val type: Int,
    val size: Long,
    val modified: Long) {
    constructor(id: Long, size: Long, modified: Long, day: String, type: Int) :
        this(id, day, type, size, modified)
}
