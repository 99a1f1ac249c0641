/*
 * A global-layout callback that looks up the view at folderPosition after each layout pass. Once
 * the view exists, it stores the view in the shared ObjectRef, removes and clears the helper's
 * layoutListener, and runs the highlight animation, unless the activity is finishing or destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.holder.AppHolder
import kotlin.jvm.internal.Ref

/**
 * 布局等待监听器
 */
class LayoutWaitListener(
    val folderView: Ref.ObjectRef<View?>,
    val layoutManager: RecyclerView.LayoutManager?,
    val folderPosition: Int,
    val helper: UnlockedGuideHelper
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        folderView.element = layoutManager?.findViewByPosition(folderPosition)
        if (folderView.element != null) {
            AppHolder.app
            // 移除监听器
            helper.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(helper.layoutListener)
            helper.layoutListener = null

            val activity = helper.activity
            if (!activity.isFinishing && !activity.isDestroyed) {
                helper.performHighlightAnimation(folderView.element!!)
            }
        }
    }
}
