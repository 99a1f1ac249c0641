package gallery.hidepictures.photovault.lockgallery.commons.core.helpers

import android.os.Looper

/** Runs block off the main thread: on a new thread when called on the main thread, else at once. */
fun runInBackground(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread(block, "runInBackground").start()
    } else {
        block()
    }
}
