/*
 * A two-argument function that returns the stored value whatever either argument is.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class IntConstantFunction(private val value: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }

}
