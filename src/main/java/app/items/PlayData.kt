/*
 * Immutable record of one playlist entry: path, size, duration, filename.
 */
package app.items

data class PlayData(
    val path: String,
    val size: Long,
    val videoDuration: Int,
    val filename: String
)
