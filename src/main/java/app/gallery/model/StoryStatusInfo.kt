package app.gallery.model

data class StoryStatusInfo(
    @JvmField val storyRetrieveStatus: Int,
    @JvmField val path: String,
    @JvmField val deletedTS: Long,
    @JvmField val seenTime: Long
) {
    // Path comes first in both the hash and the text form, unlike the constructor order.
    override fun hashCode(): Int {
        var result = path.hashCode()
        // Multiplying by 31 before each add makes order matter; these are the four fields the
        // generated equals compares.
        result = result * 31 + storyRetrieveStatus
        result = result * 31 + deletedTS.hashCode()
        result = result * 31 + seenTime.hashCode()
        return result
    }

    override fun toString(): String =
        "StoryStatusInfo(path=$path, storyRetrieveStatus=$storyRetrieveStatus, deletedTS=$deletedTS, seenTime=$seenTime)"
}
