/*
 * Maps every model and position to the one view type id it was built with.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class OrganizeGuideViewInitViewInvokeInlinedAddViewTypeClosure1x1(
    private val id: Int,
) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return id
    }
}
