/*
 * Dispatches on actionType: 0 dismisses an OrganizeGuideView, any other value shows the favorites
 * guide on a QuickOrganizeActivity; the callback must be of the matching type or the cast throws.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

class GuideCallbackHandler(val callback: KeyEvent.Callback, val actionType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> {
                // These casts only check p1 and throw on a mismatch; the else branch also accepts
                // null.
                p1 as ConstraintLayout
                (callback as OrganizeGuideView).dismiss()
            }
            else -> {
                p1 as Int?
                (callback as QuickOrganizeActivity).showFavoriteGuide()
            }
        }
    }
}
