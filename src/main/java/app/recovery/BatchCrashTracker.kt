package app.recovery

import gallery.hidepictures.photovault.lockgallery.debug.DebugLockCrashHelper
import gallery.hidepictures.photovault.lockgallery.debug.DebugLockCrashHelper.Position
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Test-only crash orchestration for long-running BATCH ops.
 *
 *  - Predictable crash points scaled to the batch size, each at least 1:
 *      • START     = half the batch, capped at 10 items
 *      • MIDDLE    = 50%
 *      • NEAR_END  = 90%
 *  - Per-batch session state stored in a ConcurrentHashMap keyed by batchId.
 *  - Each firing site on a session is an atomic CAS, so once a stage fires it
 *    stays fired for that session.
 */
internal object BatchCrashTracker {
    /** Per-batch state. Shared mutable counter + a per-stage "already fired" flag. */
    data class BatchSession(
        val opType: String,
        val totalCount: Int,
        val inputTotalCount: Int,
        val skippedCount: Int,
        val schedule: CrashSchedule,
        val advanceCounter: AtomicInteger = AtomicInteger(0),
        val startTracked: AtomicBoolean = AtomicBoolean(false),
        val crashFiredStart: AtomicBoolean = AtomicBoolean(false),
        val crashFiredMid: AtomicBoolean = AtomicBoolean(false),
        val crashFiredNearEnd: AtomicBoolean = AtomicBoolean(false),
    ) {
        /**
         * Prints the atomics by their current values, so the output is a snapshot that concurrent
         * workers may change at any time.
         */
        override fun toString(): String =
            "BatchSessionInfo(opType=$opType, totalCount=$totalCount, inputTotalCount=$inputTotalCount, " +
                "skippedCount=$skippedCount, schedule=$schedule, advanceCounter=$advanceCounter, " +
                "startTracked=$startTracked, crashFiredStart=$crashFiredStart, crashFiredMid=$crashFiredMid, " +
                "crashFiredNearEnd=$crashFiredNearEnd)"
    }

    /** Item counts at which each crash stage fires. */
    data class CrashSchedule(val startHit: Int, val midHit: Int, val nearEndHit: Int)

    /**
     * Keyed by batchId. Entries live until clearSession removes them.
     */
    val sessions = ConcurrentHashMap<String, BatchSession>()

    /** Banner log of the START/MIDDLE/NEAR_END crash switches for [switchName]. */
    fun logCrashSwitches(tag: String, switchName: String) {
        Logger2.log(
            "$tag crash switches: " +
                "${switchName.uppercase()}_START=${DebugLockCrashHelper.isEnabled(switchName, Position.START)}, " +
                "${switchName.uppercase()}_MIDDLE=${DebugLockCrashHelper.isEnabled(switchName, Position.MIDDLE)}, " +
                "${switchName.uppercase()}_NEAR_END=${DebugLockCrashHelper.isEnabled(switchName, Position.NEAR_END)}",
        )
    }

    /**
     * Each hit count is clamped to at least 1, so an empty or one-item batch still gets reachable
     * stages. For total=100: START=min(20,100)/2=10, MIDDLE=50, NEAR_END=90. For total=3: START=1,
     * MIDDLE=1, NEAR_END=2, so START and MIDDLE share a hit count.
     */
    fun createSchedule(total: Int): CrashSchedule =
        CrashSchedule(
            (minOf(20, total) / 2).coerceAtLeast(1),
            (total / 2).coerceAtLeast(1),
            (total * 9 / 10).coerceAtLeast(1),
        )

    /**
     * Fires every enabled crash stage whose hit count [processed] has reached.
     *
     * With a [session], each stage fires at most once for it; without one, a
     * reached and enabled stage fires on every call.
     */
    fun checkCrashPoints(
        workerTag: String,
        processed: Int,
        total: Int,
        schedule: CrashSchedule,
        session: BatchSession?,
        label: String,
        detail: String,
    ) {
        // Built lazily per stage so the text names the stage that actually fired.
        val message = { pos: String -> "$label crash at $pos (item $processed/$total) $detail" }

        // Crash checks in order. Each stage is fired even if the counter jumped past it
        // in a single step; so small batches still exercise START, MIDDLE and NEAR_END.
        if (processed >= schedule.startHit &&
            DebugLockCrashHelper.isEnabled(workerTag, Position.START) &&
            (session?.crashFiredStart?.compareAndSet(false, true) ?: true)
        ) {
            DebugLockCrashHelper.logCrash(workerTag, Position.START, processed, total, message("START"))
        }
        // With a small schedule, several stages can be reached in one call. Whether the later
        // checks run depends on whether fireCrash returns.
        if (processed >= schedule.midHit &&
            DebugLockCrashHelper.isEnabled(workerTag, Position.MIDDLE) &&
            (session?.crashFiredMid?.compareAndSet(false, true) ?: true)
        ) {
            DebugLockCrashHelper.logCrash(workerTag, Position.MIDDLE, processed, total, message("MIDDLE"))
        }
        if (processed >= schedule.nearEndHit &&
            DebugLockCrashHelper.isEnabled(workerTag, Position.NEAR_END) &&
            (session?.crashFiredNearEnd?.compareAndSet(false, true) ?: true)
        ) {
            DebugLockCrashHelper.logCrash(workerTag, Position.NEAR_END, processed, total, message("NEAR_END"))
        }
    }

    /**
     * Clear the per-batch session.
     * Safe to call even if the session was never started.
     */
    fun clearSession(batchId: String) {
        // remove returns null for an unknown batchId, so nothing is logged and the call has no
        // effect.
        sessions.remove(batchId)?.let {
            Logger2.log("${wrapTag(it.opType)} session map cleared for batchId=$batchId (total=${it.totalCount})")
        }
    }

    fun wrapTag(tag: String): String = "[${tag.uppercase()}]"

    /**
     * Integer division truncates toward zero: 1536 gives "1KB" and 1048575 gives "1023KB".
     * Negative sizes print as "?".
     */
    fun formatSize(bytes: Long): String = when {
        bytes < 0 -> "?"
        bytes < 1024 -> "${bytes}B"
        bytes < 1024 * 1024 -> "${bytes / 1024}KB"
        else -> "${bytes / (1024 * 1024)}MB"
    }
}
