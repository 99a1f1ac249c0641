/*
 * Makes smoothScrollToPosition on this linear list scroll the target item to the middle of the
 * list, at a fixed pace per screen inch.
 */
package gallery.hidepictures.photovault.lockgallery.lib.zl.layoutManager

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the gap from the view's center to the box's center and ignores
            // snapPreference. For example, a box of 0 to 1000 and a view of 100 to 300 give 500 -
            // 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. At 480 dpi this is about 0.21 ms, so 1000 px takes about 208
            // ms.
            return 100f / displayMetrics.densityDpi
        }
    }

}
