package gallery.hidepictures.photovault.lockgallery.ss.extensions

/** Runs showRecycleBinEmptyingDialog's callback only when the user confirmed the dialog. */
internal class RecycleBinEmptyingCallback(private val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            callback()
        }
    }
}
