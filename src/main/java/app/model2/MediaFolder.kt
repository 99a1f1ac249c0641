/*
 * Value holder for a folder path, a status code and a deleted timestamp, with equality and hash
 * covering all three fields.
 */
package app.model2

class MediaFolder(
    val path: String,
    val storyRetrieveStatus: Int,
    val deletedTs: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFolder) return false

        if (path != other.path) return false
        if (storyRetrieveStatus != other.storyRetrieveStatus) return false
        if (deletedTs != other.deletedTs) return false

        return true
    }


    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + storyRetrieveStatus
        // The Long timestamp passes through hashCode, which folds its high and low halves into one
        // Int before it is combined.
        result = 31 * result + deletedTs.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoryStatusInfo(path=$path, storyRetrieveStatus=$storyRetrieveStatus, deletedTS=$deletedTs)"
    }

}
