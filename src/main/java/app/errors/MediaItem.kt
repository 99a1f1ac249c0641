package app.errors

/**
 * A photo queued for story analysis: its media id, when it was taken or created (ms) and its
 * file path. A media id of 0 or less means the photo has no MediaStore row.
 */
data class MediaItem(
    val mediaId: Long,
    val createTime: Long,
    val path: String
)
