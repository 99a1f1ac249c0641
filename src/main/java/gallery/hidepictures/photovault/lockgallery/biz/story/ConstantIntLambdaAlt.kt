/*
 * A function of two arguments that ignores both and returns value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

class ConstantIntLambdaAlt(val value: Int): (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int) = value
}
