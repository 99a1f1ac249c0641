/*
 * Returns the constructor value for every call, whatever type and index are passed.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

class TypeConstantFunction(private val value: Int) : Function2<Any, Int, Int> {
    override fun invoke(type: Any, index: Int): Int = value
}
