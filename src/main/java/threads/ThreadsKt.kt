@file:JvmName("ThreadsKt")

package threads

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] on the main thread: at once when called there, posted otherwise. */
fun runOnUiThread(action: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action.run()
    } else {
        mainHandler.post(action)
    }
}
