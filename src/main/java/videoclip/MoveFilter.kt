package videoclip

import androidx.media3.common.MediaItem

/**
 * A video export request: the media item to transcode (with its clipping) and the path the result
 * is written to. MediaExporter takes it; VideoClipCommand is the trimmed-clip request.
 */
interface MoveFilter {
    val outputPath: String

    fun toMediaItem(): MediaItem
}
