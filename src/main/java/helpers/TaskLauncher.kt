package helpers

import android.os.Looper

/** Runs work off the main thread. */
object TaskLauncher {
    /** Runs [task] on a new background thread when called on the main thread, else right here. */
    @JvmStatic
    fun launch(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread { task() }.start()
        } else {
            task()
        }
    }

}
