package gallery.hidepictures.photovault.lockgallery.ss.extensions

/**
 * Runs [callback] when posted: CheckFreeMemoryAction posts it to the UI thread once enough memory
 * is free, and RunOnDrawFilter queues it to run on the GL thread after the next draw. A null
 * callback does nothing.
 */
class CallbackRunnable(private val callback: (() -> Unit)?) : Runnable {

    override fun run() {
        callback?.invoke()
    }
}
