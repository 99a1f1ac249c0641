/*
 * Waits through the RecyclerView's layout passes until the item at the given position has a view,
 * then hands that view to the helper's highlight animation. Each pass looks the position up and
 * stores the result in the shared viewRef, even when it is null. Once a view is found, the
 * listener the helper holds is unregistered and cleared, and the animation is skipped if the
 * activity is finishing or destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.holder.AppHolder
import java.util.concurrent.atomic.AtomicReference

/**
 * item View 布局完成时的监听器
 */
class ItemViewLayoutListener(
    val viewRef: AtomicReference<View?>,
    private val layoutManager: RecyclerView.LayoutManager?,
    private val position: Int,
    private val helper: UnlockedGuideHelper,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // 尝试获取 ViewHolder
        val targetView = layoutManager?.findViewByPosition(position)
        viewRef.set(targetView)

        if (targetView != null) {
            AppHolder.app
            // 移除监听器
            helper.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(helper.layoutListener)
            // Clearing the field tells the timeout coroutine in the scroll listener that a view
            // was found, so it does not remove anything.
            helper.layoutListener = null

            // 启动引导动画
            if (!helper.activity.isFinishing && !helper.activity.isDestroyed) {
                helper.performHighlightAnimation(viewRef.get()!!)
            }
        }
    }
}
