/*
 * Waits for the RecyclerView to stop scrolling, then highlights the item at folderPosition. When
 * scrolling goes idle, the listener unregisters itself and clears helper.scrollListener, so it
 * fires once. It then launches a coroutine in the activity's lifecycleScope that looks up the item
 * view. If the view is already bound, the animation starts at once. Otherwise an
 * ItemViewLayoutListener is registered through helper.layoutListener, and a 5-second timeout
 * removes it if it is still pending.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.holder.AppHolder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 滚动到指定 ViewHolder 完成后的监听器
 */
class UnlockedGuideHelperScrollToPositionAndWaitClosure2(
    private val helper: UnlockedGuideHelper,
    private val folderPosition: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging and settling states are ignored, so the listener stays registered until
        // scrolling fully stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            AppHolder.app
            recyclerView.removeOnScrollListener(this)
            helper.scrollListener = null

            if (!helper.activity.isFinishing && !helper.activity.isDestroyed) {
                helper.activity.lifecycleScope.launch {
                    if (!currentCoroutineContext().isActive) return@launch
                    // Checked again because the coroutine runs later than the finishing check
                    // outside it, and the activity may have ended in between.
                    if (helper.activity.isFinishing || helper.activity.isDestroyed) return@launch

                    // 获取 ViewHolder
                    val layoutManager = helper.binding.recyclerView.layoutManager
                    val viewRef = AtomicReference<View?>()

                    // 使用 findViewByPosition
                    val targetView: View? = layoutManager?.findViewByPosition(folderPosition)
                    viewRef.set(targetView)

                    if (targetView != null) {
                        // ViewHolder 已绑定，直接使用
                        AppHolder.app
                        helper.performHighlightAnimation(targetView)
                    } else {
                        // ViewHolder 还未绑定，注册布局完成监听
                        AppHolder.app
                        val layoutListener = ItemViewLayoutListener(
                            viewRef,
                            layoutManager,
                            folderPosition,
                            helper
                        )
                        // Stored on the helper so that both ItemViewLayoutListener and the timeout
                        // below can find and remove the same instance.
                        helper.layoutListener = layoutListener
                        helper.binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

                        // 启动超时保护（5秒）
                        helper.activity.lifecycleScope.launch {
                            // Waits 5000 ms.
                            delay(5000)

                            // 如果 ViewTreeObserver 监听仍然存在，说明动画还没开始播放
                            helper.layoutListener?.let {
                                AppHolder.app
                                helper.binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it)
                                helper.layoutListener = null
                            }
                        }
                    }
                }
            } else {
                AppHolder.app
            }
        }
    }
}
