package app.video

/**
 * One video of a player's playlist: where it is read from (a file path or content URL), its shown
 * name, its size in bytes and its length in milliseconds (0 while unknown).
 */
data class VideoItem(
    @JvmField val url: String,
    @JvmField val name: String = "",
    @JvmField val size: Long = 0L,
    @JvmField val duration: Long = 0L
)
