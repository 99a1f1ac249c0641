/*
 * Holds one playable file's path, size, video duration and filename, all mutable.
 */
package app.playback2

data class PlayData(
    var path: String,
    var size: Long,
    var videoDuration: Int,
    var filename: String
)
