package app.analytics

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Records the user's completed data operations (deletes, moves, renames, trash and vault changes)
 * as they finish. Each call counts one operation of its kind and stamps the time; screens read
 * [changeCount] or [lastChangeTime] to tell whether anything changed since they last looked, and
 * [consumeChanges] to take the count and reset it.
 */
object AnalyticsConstants {
    const val KIND_DELETE = 1
    const val KIND_PRIVATE_DELETE = 2
    const val KIND_MOVE = 3
    const val KIND_TRASH = 4
    const val KIND_PRIVATE_CHANGE = 5
    const val KIND_RENAME = 6
    const val KIND_SCREEN = 7

    private val count = AtomicInteger()
    private val lastTime = AtomicLong()

    @Volatile
    @JvmStatic
    var lastKind: Int = 0
        private set

    private fun record(kind: Int) {
        lastKind = kind
        lastTime.set(SystemClock.elapsedRealtime())
        count.incrementAndGet()
    }

    /** Operations recorded since the last [consumeChanges]. */
    @JvmStatic fun changeCount(): Int = count.get()

    /** elapsedRealtime of the last recorded operation, 0 when none yet. */
    @JvmStatic fun lastChangeTime(): Long = lastTime.get()

    /** Returns the operations recorded so far and starts counting again from 0. */
    @JvmStatic fun consumeChanges(): Int = count.getAndSet(0)

    @JvmStatic fun logDelete() = record(KIND_DELETE)
    @JvmStatic fun onDeleteFinished() = record(KIND_DELETE)
    @JvmStatic fun openManage() = record(KIND_DELETE)
    @JvmStatic fun logPrivateDelete() = record(KIND_PRIVATE_DELETE)
    @JvmStatic fun openLockManage() = record(KIND_PRIVATE_DELETE)
    @JvmStatic fun onFilesMoved() = record(KIND_MOVE)
    @JvmStatic fun logEvent() = record(KIND_MOVE)
    @JvmStatic fun logTrashMoved() = record(KIND_TRASH)
    @JvmStatic fun refresh() = record(KIND_TRASH)
    @JvmStatic fun notifyChanged() = record(KIND_PRIVATE_CHANGE)
    @JvmStatic fun touch() = record(KIND_PRIVATE_CHANGE)
    @JvmStatic fun ensureLoaded() = record(KIND_RENAME)

    /** A screen ([source]) finished an operation of [kind]. */
    @JvmStatic fun track(source: Any?, kind: Int) = record(if (kind > 0) kind else KIND_SCREEN)
}
