/*
 * A two-argument function that ignores both arguments and always returns its constructor value.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

class ThisConstantFunction(private val value: Int) : Function2<Any, Int, Int> {
    override fun invoke(cardBg: Any, description: Int): Int = value
}
