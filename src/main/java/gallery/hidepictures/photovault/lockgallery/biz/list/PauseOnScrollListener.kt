/*
 * Pauses Glide requests while a fling moves 800 px or more in one scroll event. Requests resume
 * when the scroll state leaves settling. They also resume after three slower settling events that
 * arrive at least 300 ms after the pause. `isScrolling` pairs each pause with exactly one resume,
 * so repeated fast or idle events make no extra calls.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import kotlin.math.abs

/**
 * RecyclerView 滚动加载节流
 *
 * 惯性滚动过快时暂停 Glide 请求，停止惯性滚动或减速后恢复
 */
class PauseOnScrollListener(
    private val requestManager: RequestManager,
) : RecyclerView.OnScrollListener() {

    private val flingThreshold = 800
    private val minScrollEvents = 3
    private val minScrollDuration = 300L

    private var isScrolling = false
    private var scrollStartTime = 0L
    /**
     * Counts slow settling events since the pause. It is reset by fast events, by state changes
     * and after each resume.
     */
    var scrollCount = 0

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // 惯性滚动中，保持当前状态
        } else {
            // Idle or dragging always ends a pause, even if fewer than three slow events arrived.
            scrollCount = 0
            resumeRequests()
        }
    }

    /** 恢复被暂停的 Glide 请求 */
    fun resumeRequests() {
        // Returns early when this listener paused nothing, so a resume is never sent without a
        // matching pause.
        if (!isScrolling) return
        isScrolling = false
        try {
            requestManager.resumeRequests()
        } catch (e: Throwable) {
            // 忽略恢复失败
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // 只在惯性滚动中处理
        if (rv.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
            return
        }
        if (abs(dy) >= flingThreshold) {
            // 高速滚动 → 暂停 Glide 请求
            scrollCount = 0
            if (!isScrolling) {
                isScrolling = true
                scrollStartTime = SystemClock.uptimeMillis()
                try {
                    requestManager.pauseRequests()
                } catch (e: Throwable) {
                    // 忽略暂停失败
                }
            }
        } else {
            // 低速滚动 → 累计事件数 + 时长 触发恢复
            if (isScrolling) {
                val duration = SystemClock.uptimeMillis() - scrollStartTime
                // Time is measured from the pause, not between events. With a pause at 1000 ms, a
                // slow event at 1100 is ignored. Events at 1300, 1320 and 1340 resume on the
                // third.
                if (duration >= minScrollDuration) {
                    scrollCount++
                    if (scrollCount >= minScrollEvents) {
                        scrollCount = 0
                        resumeRequests()
                    }
                }
            }
        }
    }

}
