/*
 * Immutable record of one move of a media item: operation type, source and target paths, state
 * code, creation time, batch id and optional extra text. Equality and hashing cover all nine
 * fields.
 */
package app.model2

class MoveRequest(
    val id: Long?,
    val mediaId: Long,
    val opType: String,
    val sourcePath: String,
    val targetPath: String,
    val state: Int,
    val createdAt: Long,
    val batchId: String,
    val extra: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoveRequest) return false

        if (id != other.id) return false
        if (mediaId != other.mediaId) return false
        if (opType != other.opType) return false
        if (sourcePath != other.sourcePath) return false
        if (targetPath != other.targetPath) return false
        if (state != other.state) return false
        if (createdAt != other.createdAt) return false
        if (batchId != other.batchId) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        // A nullable id or extra hashes as 0 when absent. The fields are combined by multiplying
        // by 31 in declaration order, so reordering the steps changes every hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + opType.hashCode()
        result = 31 * result + sourcePath.hashCode()
        result = 31 * result + targetPath.hashCode()
        result = 31 * result + state
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + batchId.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // An absent extra prints as the word null, the same text plain string interpolation would
        // give.
        return "VaultPendingOp(id=$id, mediaId=$mediaId, opType=$opType, sourcePath=$sourcePath, targetPath=$targetPath, state=$state, createdAt=$createdAt, batchId=$batchId, extra=${extra ?: "null"})"
    }
}
