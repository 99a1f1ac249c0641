package feed

/**
 * One photo as the story queries read it: its path and time, where it was taken (the media
 * table's lngValue and latValue), the city of that place, and the labels that picture recognition
 * gave it, null where it has none yet (the queries read them as names or as PictureAttribute).
 */
data class FeedItem(
    val fullPath: String,
    val dateTaken: Long,
    val lngValue: Float,
    val latValue: Float,
    val addressCity: String?,
    val allLabels: List<Any>?
) {
    /** Whether the photo has a place: (0, 0) is what the table holds when it has none. */
    val hasLocation: Boolean
        get() = lngValue != 0f || latValue != 0f
}
