/*
 * Turns a no-argument callback into a call on a Boolean callback with a fixed argument.
 */
package gallery.hidepictures.photovault.lockgallery.zl.ads

/**
 * Calls [block] with false.
 */
class SplashFullAdHelperSplashAdShowListenerClosure2(private val block: (Boolean) -> Unit) : () -> Unit {
    override fun invoke(){
        block.invoke(false)
    }
}
