/*
 * Waits for the list to stop scrolling, detaches itself, then tries to highlight the item at
 * folderPosition. If that view is already attached, it animates at once. Otherwise it stores a
 * LayoutWaitListener in the helper and starts a five-second coroutine that removes that listener
 * if it has not fired. helper.scrollListener and helper.layoutListener are shared state and are
 * cleared here once used.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.holder.AppHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 滚动监听器，在滚动停止后查找目标视图
 */
class ScrollToPositionListener(
    val helper: UnlockedGuideHelper,
    val folderPosition: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            AppHolder.app
            // Detaching on the first idle state makes this one-shot, so later scrolls do not
            // repeat the highlight.
            recyclerView.removeOnScrollListener(this)
            helper.scrollListener = null

            val activity = helper.activity
            if (activity.isFinishing || activity.isDestroyed) {
                AppHolder.app
                return
            }
            activity.lifecycleScope.launch {
                if (!isActive) return@launch
                if (activity.isFinishing || activity.isDestroyed) return@launch

                val layoutManager = helper.binding.recyclerView.layoutManager
                // findViewByPosition returns null when the item is not currently attached to the
                // list, for example when it is still off screen.
                var folderView: View? = layoutManager?.findViewByPosition(folderPosition)

                if (folderView != null) {
                    // 播放动画
                    AppHolder.app
                    helper.performHighlightAnimation(folderView)
                } else {
                    // 视图尚未创建，监听布局完成
                    AppHolder.app
                    val globalLayoutListener = LayoutWaitListener(
                        folderView = Ref.ObjectRef<View?>().apply { element = folderView },
                        layoutManager = layoutManager,
                        folderPosition = folderPosition,
                        helper = helper
                    )

                    // Storing the listener on the helper lets LayoutWaitListener and the timeout
                    // below remove the same instance.
                    helper.layoutListener = globalLayoutListener
                    helper.binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

                    // 超时保护：5秒后检查
                    activity.lifecycleScope.launch {
                        waitForItemViewAndAnimate()
                    }
                }
            }
        }
    }

    /**
     * 超时后移除尚未触发的布局监听器
     */
    private suspend inline fun waitForItemViewAndAnimate() {
        // After 5000 ms, a layoutListener that is still set means no layout pass produced the
        // view, so it is dropped. If LayoutWaitListener already fired, the field is null and
        // nothing happens.
        delay(5000)

        helper.layoutListener?.let {
            AppHolder.app
            helper.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            helper.layoutListener = null
        }
    }
}
