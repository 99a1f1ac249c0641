/*
 * Fades the main screen's overlay out once the list's scroll offset passes a fixed cut-off and
 * back in below it, reporting each scroll event past the cut-off to ScrollTracker.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollTracker
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding

class ScrollVisibilityListener(
    private val activity: MainActivity,
    private val binding: ActivityMainBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // In selection mode the overlay keeps its current alpha.
        if (activity.isSelectModeActive) return
        val scrollY = recyclerView.computeVerticalScrollOffset()
        val ydpi = activity.resources.displayMetrics.ydpi
        // At ydpi 480 the cut-off is round(100 * 3) = 300 px from the top.
        val hideThreshold = Math.round(100 * (ydpi / 160f)) // about 100 dp in pixels

        val bottomView = binding.overlayView
        if (scrollY >= hideThreshold) {
            ScrollTracker.onScrolledDown()
            bottomView.animate().alpha(0f).start()
        } else {
            bottomView.animate().alpha(1f).start()
        }
    }
}
