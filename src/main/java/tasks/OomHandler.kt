package tasks

import android.util.Log

/**
 * Runs heavy work (video export follow-ups) on its own named thread. An OutOfMemoryError or any
 * other failure of the work is logged under the thread's name instead of killing the process.
 */
object OomHandler {

    @JvmStatic
    fun runInBackground(taskName: String, action: () -> Any?) {
        Thread({
            try {
                action()
            } catch (e: OutOfMemoryError) {
                Log.e(taskName, "out of memory", e)
            } catch (e: Exception) {
                Log.e(taskName, "task failed", e)
            }
        }, taskName).start()
    }
}
