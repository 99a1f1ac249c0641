/*
 * A callback that takes a JunkCategory and a JunkItem and has no effect when invoked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
class DCScanNoopCallback : Function2<JunkCategory, JunkItem, Unit> {
    override fun invoke(
        category: JunkCategory,
        item: JunkItem
    ) {
        // Both arguments are ignored.
    }
}
