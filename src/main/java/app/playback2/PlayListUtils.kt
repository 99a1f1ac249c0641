/*
 * Maps a stored play-mode index to a loop mode and converts media items into the play list's
 * PlayData entries, one per item, in the same order.
 */
package app.playback2

import app.playback2.VideoLoopMode.LoopAllMode
import app.playback2.VideoLoopMode.NoLoopMode
import app.playback2.VideoLoopMode.OrderMode
import app.playback2.VideoLoopMode.RandomMode
import app.playback2.VideoLoopMode.SingleMode
import media.MediaItem

object PlayListUtils {
    /**
     * Indices 0 to 4 pick a mode; any other value, negative ones included, falls back to
     * OrderMode.
     */
    fun playModeFromIndex(index: Int): VideoLoopMode = when (index) {
        0 -> OrderMode.INSTANCE
        1 -> RandomMode.INSTANCE
        2 -> SingleMode.INSTANCE
        3 -> LoopAllMode.INSTANCE
        4 -> NoLoopMode.INSTANCE
        else -> OrderMode.INSTANCE
    }

    fun toPlayItems(data: List<MediaItem>): ArrayList<PlayData> {
        val items = ArrayList<PlayData>(data.size)
        data.forEach { mediaItem ->
            val path = mediaItem.path
            val size = mediaItem.size
            // The duration is narrowed to Int by toInt before it is stored.
            val videoDuration = mediaItem.duration.toInt()
            val videoName = mediaItem.name
            items.add(PlayData(path, size, videoDuration, videoName))
        }
        return items
    }
}
