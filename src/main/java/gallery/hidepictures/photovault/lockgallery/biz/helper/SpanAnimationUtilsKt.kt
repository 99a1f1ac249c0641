/*
 * Supports span animation on a recycler view. During a gesture, ViewPager2 paging and
 * SwipeRefreshLayout ancestors are switched off, and they are switched back on after the gesture
 * ends. The end handler is registered through DeferredAction code 0, which zeroes the shared retry
 * counter and posts the runnable after 150 ms. A GestureAdapter is also told whether span
 * animation is active.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.elnerex.spananimation.SpanAnimationController
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import kotlin.jvm.internal.Ref
import animation.SpanAnimationListener as GestureAdapter

/**
 * 设置手势结束处理器，结束后恢复父视图滚动
 */
fun SpanAnimationController.setupGestureEndHandler(
    recyclerView: MyRecyclerView,
    hasActiveGesture: () -> Boolean
) {
    // This counter is shared by the runnable and DeferredAction, which resets it to zero on each
    // gesture end.
    val layoutRetry = Ref.IntRef()

    val gestureEndRunnable = object : Runnable {
        override fun run() {
            if (!hasActiveGesture()) {
                layoutRetry.element = 0
                return
            }
            // 每 150ms 重试，最多 10 次
            if (gestureTracker.isReady() && layoutRetry.element++ < 10) {
                recyclerView.postDelayed(this, 150L)
                return
            }
            layoutRetry.element = 0
            val tracker = gestureTracker
            tracker.setTracking(true)
            tracker.setSuppressed(true)
            tracker.reset()
            enableScrollingParents(recyclerView)
        }
    }

    recyclerView.setOnTouchGestureEnd(DeferredAction(layoutRetry, 0, recyclerView, gestureEndRunnable))
}

/**
 * 禁用父视图滚动
 */
fun SpanAnimationController.disableScrollingParents(recyclerView: MyRecyclerView) {
    // Walks every ancestor up to the root, so all nested pagers and refresh layouts are affected.
    var parent: ViewParent? = recyclerView.parent
    while (parent != null) {
        when (parent) {
            is ViewPager2 -> parent.isUserInputEnabled = false
            is SwipeRefreshLayout -> {
                // Any running refresh is stopped here, and enableScrollingParents does not turn it
                // back on.
                parent.isRefreshing = false
                parent.isEnabled = false
            }
        }
        parent = parent.parent
    }

    if (recyclerView.adapter is GestureAdapter) {
        (recyclerView.adapter as GestureAdapter).setSpanAnimation(true)
    }
}

/**
 * 启用父视图滚动
 */
fun SpanAnimationController.enableScrollingParents(recyclerView: RecyclerView) {
    var parent: ViewParent? = recyclerView.parent
    while (parent != null) {
        when (parent) {
            is ViewPager2 -> parent.isUserInputEnabled = true
            is SwipeRefreshLayout -> parent.isEnabled = true
        }
        parent = parent.parent
    }
    if (recyclerView.adapter is GestureAdapter) {
        (recyclerView.adapter as GestureAdapter).setSpanAnimation(false)
    }
}
