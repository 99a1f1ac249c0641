package app.tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A task made of [parts] pieces of work: each finished piece counts [pendingCount] down under
 * [lock] (the merged runnables do it), and the count reaching zero completes [task], while a count
 * below zero fails it. Once finished, further count-downs change nothing.
 */
class CountdownTask(parts: Long) {
    /** Held while the count is changed and checked, so two threads cannot both finish it. */
    @JvmField val lock = Any()

    /** Pieces still outstanding. */
    @JvmField var pendingCount: Long = parts

    /** True once [complete] or [fail] has run. */
    @JvmField var finished = false

    private val source = TaskCompletionSource<Void?>()

    /** Succeeds when every piece is counted down, fails on the first error. */
    val task: Task<Void?> get() = source.task

    fun complete() {
        finished = true
        source.trySetResult(null)
    }

    fun fail(error: Exception) {
        finished = true
        source.trySetException(error)
    }
}
