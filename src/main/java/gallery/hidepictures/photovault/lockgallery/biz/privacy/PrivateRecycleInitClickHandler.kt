/*
 * Turns a text-view click into a coroutine on the host activity's lifecycleScope, which runs
 * initViewClickAction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import kotlinx.coroutines.launch

/**
 * [TypeFaceTextView] 点击回调：在宿主的 lifecycleScope 中启动协程执行
 * [initViewClickAction]。
 *
 * [activity] - 宿主 [PrivateRecycleNewActivity]
 */
class PrivateRecycleInitClickHandler(
    val activity: PrivateRecycleNewActivity
) : Function1<TypeFaceTextView, Unit> {
    override fun invoke(view: TypeFaceTextView): Unit {
        // The clicked view is ignored, and the work is cancelled if the activity's lifecycle is
        // destroyed.
        activity.lifecycleScope.launch {
            activity.initViewClickAction()
        }
    }
}
