package app.media.query

import app.gallery.model.VaultPendingOp
import app.gallery.model.VaultPendingOpWithMedium

/**
 * The journal of vault operations (lock, unlock, move, copy) in the vault_pending_ops table: one
 * row per media file while its operation is in flight, so an interrupted batch can be found and
 * finished or repaired on the next start.
 */
interface PendingOpsApi {
    /** Inserts [ops] in one transaction; the result holds the new row ids in the order of [ops]. */
    fun getScanned(ops: ArrayList<VaultPendingOp>): List<Long>

    /** Deletes the rows with the given ids; unknown ids are ignored. */
    fun deleteScanned(ids: List<Long>)

    /** Points the row [opId] at another target path. */
    fun updateScan(opId: Long, newTargetPath: String)

    /** Rows of the batch [batchId]. */
    fun countScanned(batchId: String): Int

    /** All rows of the table. */
    fun countAllScans(): Int

    /** The row of the operation [opType] on [sourcePath], or null. */
    fun findScan(sourcePath: String, opType: String): VaultPendingOp?

    fun countByScanPath(batchId: String): Int

    /** Source paths of every row. */
    fun getScanPaths(): List<String>

    /** Sets the state of the rows with the given ids to [value]. */
    fun insertScans(value: Int, ids: List<Long>)

    /** Inserts or replaces [ops] in one transaction. */
    fun saveScans(ops: ArrayList<VaultPendingOp>)

    fun deleteScan(opId: Long)

    /**
     * Creates one pending op (state 0) of [opType] for every non-deleted media row whose path is in
     * [sourcePaths], targeting [destinationDir].
     */
    fun getScanForMedia(
        sourcePaths: List<String>,
        opType: String,
        keepDeletedTs: Boolean,
        batchId: String,
        createdAt: Long,
        destinationDir: String,
    )

    /** Every row with its media row. */
    fun getScanItems(): List<VaultPendingOpWithMedium>
}
