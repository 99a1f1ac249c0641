package app.journal

import gallery.hidepictures.photovault.lockgallery.debug.DebugLockCrashHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Live sessions keyed by batchId. Entries stay until clearSession removes them.
 */
object BatchCrashTracker {
    val sessions = ConcurrentHashMap<String, BatchSessionInfo>()

    /** Fire-thresholds (hit indices) for a single session. */
    data class CrashSchedule(
        val startHit: Int,
        val midHit: Int,
        val nearEndHit: Int
    )

    /**
     * Per-session state. The atomic flags let each crash position fire at most once, even when
     * several threads share a session.
     */
    data class BatchSessionInfo(
        val opType: String,
        val totalCount: Int,
        val inputTotalCount: Int,
        val skippedCount: Int,
        val schedule: CrashSchedule,
        val advanceCounter: AtomicInteger = AtomicInteger(0),
        val startTracked: AtomicBoolean = AtomicBoolean(false),
        val crashFiredStart: AtomicBoolean = AtomicBoolean(false),
        val crashFiredMid: AtomicBoolean = AtomicBoolean(false),
        val crashFiredNearEnd: AtomicBoolean = AtomicBoolean(false)
    )

    /** Human-readable size label for diagnostic logs. Pure helper. */
    fun formatSize(bytes: Long): String =
        when {
            bytes < 0 -> "?"
            bytes < 1024 -> "${bytes}B"
            // Integer division truncates, so 1536 bytes shows as "1KB" and 1048575 bytes shows as
            // "1023KB".
            bytes < 1024 * 1024 -> "${bytes / 1024}KB"
            else -> "${bytes / 1024 / 1024}MB"
        }

    /** Logs the current crash-switch state for [switchKey]. */
    fun logCrashSwitches(tag: String, switchKey: String) {
        LogUtils.log(
            "$tag crash switches: " +
                "${switchKey.uppercase(Locale.ROOT)}_START=${DebugLockCrashHelper.isEnabled(switchKey, DebugLockCrashHelper.Position.START)}, " +
                "${switchKey.uppercase(Locale.ROOT)}_MIDDLE=${DebugLockCrashHelper.isEnabled(switchKey, DebugLockCrashHelper.Position.MIDDLE)}, " +
                "${switchKey.uppercase(Locale.ROOT)}_NEAR_END=${DebugLockCrashHelper.isEnabled(switchKey, DebugLockCrashHelper.Position.NEAR_END)}"
        )
    }

    /** Compute which dispatch hits should fire START / MIDDLE / NEAR_END crashes for a batch of size [n]. Pure helper. */
    fun createSchedule(n: Int): CrashSchedule {
        // For n=100 the thresholds are start=10, mid=50 and nearEnd=90. For n=1 or n=0 every
        // threshold becomes 1, so a hit counter starting at 1 reaches all of them on the first
        // hit.
        val startHit = (min(20, n) / 2).coerceAtLeast(1)
        val midHit = (n / 2).coerceAtLeast(1)
        val nearEndHit = (n * 9 / 10).coerceAtLeast(1)
        return CrashSchedule(startHit, midHit, nearEndHit)
    }

    /** Upper-case wrapping of an opType for log prefix. Pure helper. */
    fun bracket(opType: String) = "[${opType.uppercase(Locale.ROOT)}]"

    /**
     * Fires each enabled crash position whose hit threshold [counter] has reached,
     * at most once per position when a [sessionInfo] is given.
     */
    fun maybeFireCrash(
        opType: String, counter: Int, n: Int, schedule: CrashSchedule,
        sessionInfo: BatchSessionInfo?, filePath: String, fileSize: String
    ) {
        // Builds the detail text passed to logCrash for one position.
        fun position(position: String) = "$position file ($counter/$n): $filePath (size=$fileSize)"

        // The isEnabled check comes before compareAndSet so a disabled position never uses up its
        // once-only flag. With no sessionInfo there is no flag, so every call at or past the
        // threshold fires again.
        if (counter >= schedule.startHit &&
            DebugLockCrashHelper.isEnabled(opType, DebugLockCrashHelper.Position.START) &&
            (sessionInfo?.crashFiredStart?.compareAndSet(false, true) ?: true)
        ) {
            DebugLockCrashHelper.logCrash(opType, DebugLockCrashHelper.Position.START, counter, n, position("START"))
        }

        if (counter >= schedule.midHit &&
            DebugLockCrashHelper.isEnabled(opType, DebugLockCrashHelper.Position.MIDDLE) &&
            (sessionInfo?.crashFiredMid?.compareAndSet(false, true) ?: true)
        ) {
            DebugLockCrashHelper.logCrash(opType, DebugLockCrashHelper.Position.MIDDLE, counter, n, position("MIDDLE"))
        }

        if (counter >= schedule.nearEndHit &&
            DebugLockCrashHelper.isEnabled(opType, DebugLockCrashHelper.Position.NEAR_END) &&
            (sessionInfo?.crashFiredNearEnd?.compareAndSet(false, true) ?: true)
        ) {
            DebugLockCrashHelper.logCrash(opType, DebugLockCrashHelper.Position.NEAR_END, counter, n, position("NEAR_END"))
        }
    }

    /** Drops the session entry for [batchId] and logs it when present. */
    fun clearSession(batchId: String) {
        // The log line is written only when an entry was actually removed.
        sessions.remove(batchId)?.let {
            LogUtils.log("${bracket(it.opType)} session map cleared for batchId=$batchId (total=${it.totalCount})")
        }
    }
}
