package gallery.hidepictures.photovault.lockgallery.zl.ads

/**
 * Forwards the received value to the provided block.
 */
class SplashFullAdHelperSplashAdShowListenerClosure(private val block: (Boolean) -> Unit) : (Boolean) -> Unit {
    /**
     * The value is passed through unchanged.
     */
    override fun invoke(value: Boolean) {
        block.invoke(value)
    }
}
