/*
 * A linear layout manager whose smooth scrolls end with the target item centred in the
 * RecyclerView rather than aligned to an edge. smoothScrollToPosition hands each request to a new
 * CenterSmoothScroller, which supplies the centring distance and a fixed speed.
 */
package me.selnotec.imaging.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * A new scroller is built per call and started through startSmoothScroll, which replaces any
     * smooth scroll already running on this layout manager.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int,) {
        val smoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    constructor(context: Context?) : super(context)

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        //  忽略 snapPreference,始终让目标视图停在父布局中央
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int,
            boxStart: Int, boxEnd: Int, snapPreference: Int,
        ): Int {
            // Distance from the view's centre to the box's centre. For a box of 0–1000 and a view
            // of 100–300, this is 500 − 200 = 300, so the view moves 300px forward.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2)
        }

        // 返回滚动一个像素所需的毫秒数(每英寸 100 毫秒)
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // At 400 dpi this gives 0.25 ms per pixel.
            return 100f / displayMetrics.densityDpi
        }
    }
}
