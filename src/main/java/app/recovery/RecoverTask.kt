/*
 * Replays pending recover pairs one by one through BatchOpEngine.recover and tallies each outcome.
 * The tallies go into caller-owned Ref.IntRef counters and a per-opType stats map, so the caller
 * reads the totals once run returns. Ids of media that fail, whether the engine adds them or an
 * exception does, are written through the batch writer at the end.
 */
package app.recovery

import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediumBatchWriter
import gallery.hidepictures.photovault.lockgallery.zl.content.batch.BatchOpEngine
import gallery.hidepictures.photovault.lockgallery.zl.content.batch.BatchOpEngine.RecoverOutcome
import app.model2.RecoverPair
import kotlin.jvm.internal.Ref

/**
 * Counters are passed as Ref.IntRef so that increments made here are visible to whoever built the
 * task.
 */
internal class RecoverTask(
    val items: List<RecoverPair>,
    val failedIds: ArrayList<Long>,
    val env: RecoveryContext,
    val goneCount: Ref.IntRef,
    val noHandlerCount: Ref.IntRef,
    val intentDroppedCount: Ref.IntRef,
    val intentFallbackCount: Ref.IntRef,
    val fileMovedRepairedCount: Ref.IntRef,
    val dbUpdatedCleanedCount: Ref.IntRef,
    val statsByPath: LinkedHashMap<String, BatchOpEngine.PathStats>,
    val errorCount: Ref.IntRef,
    val writer: MediumBatchWriter
) : Runnable {
    override fun run() {
        val total = items.size
        items.forEachIndexed { i, pair ->
            val req = pair.request
            val m = pair.medium
            if (m != null) {
                val mediumInfo = "id=${m.id} name=${m.name} path=${m.path} isPrivate=${m.isPrivate} folderId=${m.folderId}"
            }

            try {
                // The engine may itself add ids to failedIds, and those ids are flushed below
                // together with ids from caught exceptions.
                val outcome = BatchOpEngine.recover(pair, env, failedIds)
                when (outcome) {
                    RecoverOutcome.MEDIUM_GONE -> goneCount.element++
                    RecoverOutcome.NO_HANDLER -> noHandlerCount.element++
                    RecoverOutcome.INTENT_DROPPED -> intentDroppedCount.element++
                    RecoverOutcome.INTENT_FALLBACK_TO_FILE_MOVED -> intentFallbackCount.element++
                    RecoverOutcome.FILE_MOVED_REPAIRED -> fileMovedRepairedCount.element++
                    RecoverOutcome.DB_UPDATED_CLEANED -> dbUpdatedCleanedCount.element++
                }
                // Stats are keyed by the raw opType, not the normalized one, so unrecognised op
                // names each get their own entry.
                val ps = statsByPath.getOrPut(req.opType) { BatchOpEngine.PathStats() }
                when (outcome) {
                    // Both repaired outcomes count as repaired, and every outcome that removes or
                    // drops work counts as dropped.
                    RecoverOutcome.FILE_MOVED_REPAIRED, RecoverOutcome.INTENT_FALLBACK_TO_FILE_MOVED -> ps.repaired++
                    RecoverOutcome.DB_UPDATED_CLEANED, RecoverOutcome.INTENT_DROPPED, RecoverOutcome.MEDIUM_GONE -> ps.dropped++
                    RecoverOutcome.NO_HANDLER -> ps.noHandler++
                }

            } catch (e: Exception) {
                // A thrown item is counted as an error and also as noHandler in the path stats.
                // Its media id, if any, is queued as failed, and the loop goes on to the next
                // pair.
                e.printStackTrace()
                CrashReporter.getInstance().recordException(e)
                errorCount.element++
                statsByPath.getOrPut(req.opType) { BatchOpEngine.PathStats() }.noHandler++
                req.mediaId?.let { failedIds.add(it) }
            }
        }

        if (failedIds.isNotEmpty()) {
            // Ids are written in chunks of at most 500, so 1,200 ids become writes of 500, 500 and
            // 200.
            failedIds.chunked(500).forEach { writer.writeBatch(it) }
        }
    }
}
