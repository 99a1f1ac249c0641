/*
 * Turns file-transaction counts into analytics events. Each action string joins a normalized
 * operation, a stage or outcome, and a bucketed count. bucketLabel collapses counts into ranges
 * and normalizeOpType maps any unlisted operation to "unknown". The finish and recover-result
 * reporters also send one overall success or failure event through reportOutcome.
 */
package app.recovery

import launcher.CoroutineLauncher
import analytics.PushService
import app.model2.MoveRequest
/* ---------- 工具：桶化 / 归一化 ---------- */
fun bucketLabel(n: Int): String = when {
    // Zero and negative counts share the "0" bucket. For example, 7 gives "6_20" and 101 gives
    // "100_plus".
    n <= 0    -> "0"
    n == 1    -> "1"
    n <= 5    -> "2_5"
    n <= 20   -> "6_20"
    n <= 50   -> "21_50"
    n <= 100  -> "51_100"
    else      -> "100_plus"
}

/**
 * Only these four op names pass through unchanged; anything else, including a different letter
 * case, becomes "unknown".
 */
fun normalizeOpType(op: String): String = when (op) {
    "unlock", "copy", "lock", "move" -> op
    else -> "unknown"
}

/* ====================================================================
 * Tx 级别日志，各事件的 action 格式：
 *   file_tx_start         : "<op>_total_<bucket>"
 *   file_tx_finish        : "<op>_<outcome>_<bucket>"
 *   file_tx_recover_start : "<op>_pending_<bucket>"
 *   file_tx_recover_result: "<op>_<repaired|cleaned|error>_<bucket>"
 *   file_tx_recover_state : "<op>_<stage>_<bucket>"
 * ==================================================================== */

fun reportTxStart(total: Int, op: String) {
    val action = "${normalizeOpType(op)}_total_${bucketLabel(total)}"
    PushService.logAndLog(
        "file_tx_start", "action", action,
        prefix = "SendGA: file_tx_start -> ",
        value = action,
    )
}

fun reportTxFinish(total: Int, success: Int, failed: Int, op: String) {
    // With no success, the result is "failed" even if failed is 0. "success" needs no failures and
    // success at or above total, so success 7 with failed 3 of 10 gives "partial".
    val outcome = when {
        total <= 0 || success <= 0 -> "failed"
        failed <= 0 && success >= total -> "success"
        else -> "partial"
    }
    val action = "${normalizeOpType(op)}_${outcome}_${bucketLabel(total)}"
    PushService.logAndLog(
        "file_tx_finish", "action", action,
        prefix = "SendGA: file_tx_finish -> ",
        value = action,
    )
    // Partial runs are reported as failure here, because only a "success" outcome counts.
    reportOutcome(success = outcome == "success")
}

fun reportRecoverStart(pending: ArrayList<MoveRequest>) {
    if (pending.isEmpty()) return
    val ops = pending.map { normalizeOpType(it.opType) }.toSet()
    // If every pending request maps to one op, that op is used; for example, unlock plus copy
    // gives "mixed".
    val primaryOp = if (ops.size == 1) ops.single() else "mixed"
    val action = "${primaryOp}_pending_${bucketLabel(pending.size)}"
    PushService.logAndLog(
        "file_tx_recover_start", "action", action,
        prefix = "SendGA: file_tx_recover_start -> ",
        value = action,
    )
}

fun reportRecoverResult(repaired: Int, cleaned: Int, error: Int, opType: String) {
    val prefix = normalizeOpType(opType)
    // All three results are sent every time, so zero counts still produce "_0" events.
    CoroutineLauncher.logEvent("file_tx_recover_result", "${prefix}_repaired_${bucketLabel(repaired)}")
    CoroutineLauncher.logEvent("file_tx_recover_result", "${prefix}_cleaned_${bucketLabel(cleaned)}")
    CoroutineLauncher.logEvent("file_tx_recover_result", "${prefix}_error_${bucketLabel(error)}")
    // 有恢复活动时，上报整体结果
    val hasActivity = repaired + cleaned + error > 0
    if (hasActivity) {
        // The overall outcome is a success only when no errors occurred; with no activity at all,
        // no outcome is sent.
        reportOutcome(success = error == 0)
    }
}

fun reportRecoverStates(pending: ArrayList<MoveRequest>) {
    if (pending.isEmpty()) return
    // 同样按 op 分组：
    val countMapper = grupMapToEvet(pending)
    for (handler in countMapper) {
        // The state codes 0, 1 and 2 are reported as intent, file_moved and db_updated; requests
        // in any other state are counted but not reported.
        val counts = handler.value.groupingBy { it.state }.eachCount()

        // Each stage is reported even when its count is zero, so every op gets three state events.
        reportRecoverState(counts[0] ?: 0, handler.key, "intent")
        reportRecoverState(counts[1] ?: 0, handler.key, "file_moved")
        reportRecoverState(counts[2] ?: 0, handler.key, "db_updated")

    }
}

/**
 * Groups requests by normalized op, keeping the order in which each op first appears.
 */
private fun grupMapToEvet(
    pending: java.util.ArrayList<MoveRequest>
): LinkedHashMap<String, ArrayList<MoveRequest>> {
    val countMapper = LinkedHashMap<String, ArrayList<MoveRequest>>()
    for (req in pending) {
        val key = normalizeOpType(req.opType)
        countMapper.getOrPut(key) { ArrayList() }.add(req)
    }
    return countMapper
}

fun reportRecoverState(count: Int, op: String, stage: String) {
    val action = "${op}_${stage}_${bucketLabel(count)}"
    PushService.logAndLog(
        "file_tx_recover_state", "action", action,
        prefix = "SendGA: file_tx_recover_state -> ",
        value = action,
    )
}

/** 上报操作最终结果：success / failure。 */
fun reportOutcome(success: Boolean) {
    // Every call to this function sends exactly one file_op_outcome event, with the action set to
    // success or failure.
    val action = if (success) "success" else "failure"
    PushService.logAndLog(
        "file_op_outcome", "action", action,
        prefix = "SendGA: file_op_outcome -> ",
        value = action,
    )
}
