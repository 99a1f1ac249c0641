package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Ready-made tasks of the Play services task API. */
object TaskUtils {

    /** Runs a continuation on the thread that completes the task. */
    private val DIRECT = Executor { it.run() }

    /** A task that has already succeeded with [value]. */
    @JvmStatic
    fun forValue(value: Any?): Task<Any?> = Tasks.forResult(value)

    /**
     * A task that succeeds with null once every one of [tasks] has finished, and fails if any of
     * them failed.
     */
    @JvmStatic
    fun whenAllDone(tasks: Collection<Task<*>?>): Task<Any?> =
        Tasks.whenAll(tasks).continueWith(DIRECT) { done ->
            done.exception?.let { throw it }
            null
        }
}
