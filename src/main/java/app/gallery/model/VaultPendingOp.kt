/*
 * Immutable record of a pending operation: media id, type string, source and target paths, integer
 * state, creation time, batch id, and optional extra text.
 */
package app.gallery.model

data class VaultPendingOp(
    @JvmField val id: Long?,
    @JvmField val mediaId: Long,
    @JvmField val opType: String,
    @JvmField val sourcePath: String,
    @JvmField val targetPath: String,
    @JvmField val state: Int,
    @JvmField val createdAt: Long,
    @JvmField val batchId: String,
    @JvmField val extra: String?
)
