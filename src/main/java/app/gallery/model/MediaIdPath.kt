/*
 * Pairs a media id with its full path.
 */
package app.gallery.model

data class MediaIdPath(
    val id: Long,
    val fullPath: String)
