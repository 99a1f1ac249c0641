package app.items

import media.MediaItem as VideoItem
/**
 * Maps a preference integer index to the corresponding [PlayMode] singleton.
 *
 * Index → Mode:
 *   0 → [PlayMode.NoLoopMode]
 *   1 → [PlayMode.RandomMode]
 *   2 → [PlayMode.SingleLoopMode]
 *   3 → [PlayMode.LoopAllMode]
 *   else → [PlayMode.NoLoopMode]
 */
fun modeFromIndex(index: Int): PlayMode = when (index) {
    // Order must match modeProvider and the stored "video_play_mode" values; unknown indexes fall
    // back to no loop.
    0 -> PlayMode.NoLoopMode
    1 -> PlayMode.RandomMode
    2 -> PlayMode.SingleLoopMode
    3 -> PlayMode.LoopAllMode
    else -> PlayMode.NoLoopMode
}

/**
 * Converts a list of [VideoItem] to the internal [PlayData] representation.
 */
fun List<VideoItem>.toPlayData(): ArrayList<PlayData> =
    mapTo(ArrayList(size)) { v ->
        PlayData(
            path          = v.path,
            size          = v.size,
            videoDuration = v.duration.toInt(),
            filename      = v.name
        )
    }
