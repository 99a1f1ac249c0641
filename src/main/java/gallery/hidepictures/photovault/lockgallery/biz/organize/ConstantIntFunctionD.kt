/*
 * A two-argument function whose result is always the constructor value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class ConstantIntFunctionD(val value: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return value
    }
}
