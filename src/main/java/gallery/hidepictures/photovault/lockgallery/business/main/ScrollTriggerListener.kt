/*
 * Posts the activity's pagingResetRunnable onto the RecyclerView with a 50 ms delay, after any
 * scroll movement or when scrolling stops. The activity's isScrollAnimating flag is set here
 * before posting and blocks further posts; this class never clears it. Nothing is posted while the
 * trigger is disabled or the runnable is null.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView

class ScrollTriggerListener (
    private val activity: MainActivity,
    private val recyclerView: MyRecyclerView
) : RecyclerView.OnScrollListener() {
        private fun scheduleDeferredAction() {
            if (!activity.scrollState().isScrollTriggerEnabled()) return
            if (activity.isScrollAnimating) return

            val resetRunnable = activity.pagingResetRunnable ?: return

            // 更新状态并发送 Delayed Message
            activity.isScrollAnimating = true
            recyclerView.postDelayed(resetRunnable, 50.toLong())
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 仅在滚动停止时执行任务
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scheduleDeferredAction()
            }
        }

        /**
         * Fires repeatedly during a scroll; the flag check keeps this to one pending post.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 始终尝试触发滚动任务
            scheduleDeferredAction()
        }
    }
