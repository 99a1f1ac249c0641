/*
 * Fades the overlay view out once the list scrolls past a threshold and back in above it, and does
 * nothing while the activity's spanCountChanged flag is set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import app.util3.DensityUtil

/**
 * Scroll listener that fades the list placeholder view as the grid scrolls
 */
class ToolbarScrollListener(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (activity.spanCountChanged) {
            return
        }
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        // Scales 100 by ydpi / 160: at ydpi 480 the threshold is 480 / 160 * 100 = 300 px of
        // scroll.
        val maxOffset: Int = Math.round(activity.resources.displayMetrics.ydpi / 160 * 100)
        val placeholder = binding.overlayView
        if (scrollOffset >= maxOffset) {
            DensityUtil.reset()
            placeholder.animate().alpha(0f).start()
        } else {
            placeholder.animate().alpha(1f).start()
        }
    }
}
