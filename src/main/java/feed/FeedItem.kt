package feed

/**
 * One photo as the story queries read it: its path and time, where it was taken, the city of that
 * place, and the labels that picture recognition gave it (null where it has none yet). The
 * coordinates are the media table's lngValue and latValue.
 */
data class FeedItem(
    val fullPath: String,
    val dateTaken: Long,
    val lngValue: Float,
    val latValue: Float,
    val addressCity: String?,
    val allLabels: List<String>?
) {
    /** Whether the photo has a place: (0, 0) is what the table holds when it has none. */
    val hasLocation: Boolean
        get() = lngValue != 0f || latValue != 0f
}
