/*
 * A two-argument function that returns the stored value whatever the arguments are; GuideListSetup
 * registers it for GuideDirectory.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class ConstantIntProvider(private val value: Int, private val index: Int) :
    (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }

}
