/*
 * Turns file-transaction counts and op types into coarse event keys and sends them through
 * AppHelpers.logEvent or EventTracker.sendEvent. Most keys combine normalizeOpType, which folds
 * unrecognized types into "unknown", with sizeBucket, which maps counts to fixed ranges, so
 * reported values come from a small set. reportTxFinish and reportRecoverResult also call
 * reportOutcome to send a separate success or failure event.
 */
package app.journal

import app.gallery.model.VaultPendingOp
import app.holder.AppHolder
import app.util3.AppHelpers
import app.util4.EventTracker
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * 文件事务分析工具 —— 埋点密钥和统计上报方法。
 */
internal object TxAnalytics {

    /**
     * For example, 0 or any negative count gives "0", 3 gives "2_5", 50 gives "21_50" and 101
     * gives "100_plus".
     */
    fun sizeBucket(count: Int): String = when {
        count <= 0 -> "0"
        count == 1 -> "1"
        count <= 5 -> "2_5"
        count <= 20 -> "6_20"
        count <= 50 -> "21_50"
        count <= 100 -> "51_100"
        else -> "100_plus"
    }

    fun normalizeOpType(opType: String): String = when (opType) {
        "lock", "unlock", "copy", "move" -> opType
        else -> "unknown"
    }

    fun reportOutcome(success: Boolean) {
        val key = if (success) "success" else "failure"
        AppHelpers.logEvent(AppHolder.app, "file_op_outcome", "action", key)
        LogUtils.log("SendGA: file_op_outcome -> $key")
    }

    fun reportTxStart(totalCount: Int, opType: String) {
        val key = "${normalizeOpType(opType)}_total_${sizeBucket(totalCount)}"
        AppHelpers.logEvent(AppHolder.app, "file_tx_start", "action", key)
        LogUtils.log("SendGA: file_tx_start -> $key")
    }

    fun reportTxFinish(totalCount: Int, successCount: Int, failedCount: Int, opType: String) {
        // The order of checks matters: zero successes counts as failed even when no failures were
        // recorded. For example, total 10, success 10, failed 0 gives success, while success 7,
        // failed 3 gives partial.
        val result = when {
            totalCount <= 0 || successCount <= 0 -> "failed"
            failedCount <= 0 && successCount >= totalCount -> "success"
            else -> "partial"
        }
        val key = "${normalizeOpType(opType)}_${result}_${sizeBucket(totalCount)}"
        AppHelpers.logEvent(AppHolder.app, "file_tx_finish", "action", key)
        LogUtils.log("SendGA: file_tx_finish -> $key")
        reportOutcome(result == "success")
    }

    fun reportRecoverResult(repaired: Int, cleaned: Int, errored: Int, opType: String) {
        val normalized = normalizeOpType(opType)
        EventTracker.sendEvent("file_tx_recover_result", "${normalized}_repaired_${sizeBucket(repaired)}")
        EventTracker.sendEvent("file_tx_recover_result", "${normalized}_cleaned_${sizeBucket(cleaned)}")
        EventTracker.sendEvent("file_tx_recover_result", "${normalized}_error_${sizeBucket(errored)}")
        // The outcome event is skipped when all three counts are zero. Otherwise, any error makes
        // it a failure.
        if (repaired + cleaned + errored > 0) reportOutcome(errored == 0)
    }

    fun reportRecoverState(count: Int, opType: String, state: String) {
        // opType is used as given, not normalized here; reportRecoverStates passes it in already
        // normalized.
        val key = "${opType}_${state}_${sizeBucket(count)}"
        AppHelpers.logEvent(AppHolder.app, "file_tx_recover_state", "action", key)
        LogUtils.log("SendGA: file_tx_recover_state -> $key")
    }

    fun reportRecoverStart(pendingOps: ArrayList<VaultPendingOp>) {
        if (pendingOps.isEmpty()) return
        val types = pendingOps.map { normalizeOpType(it.opType) }.toSet()
        // For example, lock plus copy reports mixed. Lock plus an unrecognized type also reports
        // mixed, because the latter becomes unknown.
        val opType = if (types.size == 1) types.first() else "mixed"
        val key = "${opType}_pending_${sizeBucket(pendingOps.size)}"
        AppHelpers.logEvent(AppHolder.app, "file_tx_recover_start", "action", key)
        LogUtils.log("SendGA: file_tx_recover_start -> $key")
    }

    fun reportRecoverStates(pendingOps: ArrayList<VaultPendingOp>) {
        if (pendingOps.isEmpty()) return
        // States 0, 1 and 2 map to intent, file_moved and db_updated. Each is reported per op type
        // even when its count is 0, and any other state value is not reported.
        pendingOps.groupBy { normalizeOpType(it.opType) }.forEach { (opType, ops) ->
            ops.groupingBy { it.state }.eachCount().also { counts ->
                reportRecoverState(counts[0] ?: 0, opType, "intent")
                reportRecoverState(counts[1] ?: 0, opType, "file_moved")
                reportRecoverState(counts[2] ?: 0, opType, "db_updated")
            }
        }
    }
}
