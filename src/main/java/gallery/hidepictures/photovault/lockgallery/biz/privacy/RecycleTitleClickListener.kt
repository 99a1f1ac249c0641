/*
 * Handles a title tap by launching PrivateRecycleNewActivityInitViewClosure5x1 in the activity's
 * lifecycle scope, which cancels it when the activity is destroyed. The TypeFaceTextView argument
 * is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.lifecycle.lifecycleScope

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

import kotlinx.coroutines.launch

class RecycleTitleClickListener(private val activity: PrivateRecycleNewActivity) : Function1<TypeFaceTextView, Unit> {
    override fun invoke(p1: TypeFaceTextView) {
        activity.lifecycleScope.launch(block = PrivateRecycleNewActivityInitViewClosure5x1(activity))
    }
}
