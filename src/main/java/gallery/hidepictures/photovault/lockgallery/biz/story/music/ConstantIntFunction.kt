/*
 * Returns the fixed constructor value for any receiver and position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

class ConstantIntFunction(private val value: Int) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int {
        return value
    }
}
