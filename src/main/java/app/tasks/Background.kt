@file:JvmName("Background")

package app.tasks

import android.os.Looper

/**
 * Runs [task] off the main thread: on a new thread when called on the main thread, else right here
 * on the calling (already background) thread. Its result is dropped.
 */
fun runInBackground(task: () -> Any?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread({ task() }, "runInBackground").start()
    } else {
        task()
    }
}

/** The same for a task written as a [Runnable]. */
fun runInBackground(task: Runnable) = runInBackground { task.run() }
