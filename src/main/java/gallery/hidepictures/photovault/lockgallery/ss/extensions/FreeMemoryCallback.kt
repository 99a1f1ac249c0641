package gallery.hidepictures.photovault.lockgallery.ss.extensions

/** Tells checkFreeMemory's caller, on the UI thread, that the items fit into the free space. */
internal class FreeMemoryCallback(private val callback: (hasMemory: Boolean) -> Unit) : Runnable {
    override fun run() {
        callback(true)
    }
}
