/*
 * Returns the constructor's view type id for any model and position.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

class DebugViewTypeProvider(
    private val id: Int,
) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return id
    }
}
