package gallery.hidepictures.photovault.lockgallery.ss.extensions

/** Tells checkFreeMemory's caller, on the UI thread, that there is not enough free space. */
internal class LowMemoryCallback(private val callback: (hasMemory: Boolean) -> Unit) : Runnable {
    override fun run() {
        callback(false)
    }
}
