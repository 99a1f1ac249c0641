package feed

/** A picture still waiting for recognition: its media id, when it was taken (ms) and its path. */
data class MediaSummary(
    val id: Long,
    val dateTaken: Long,
    val fullPath: String
)
