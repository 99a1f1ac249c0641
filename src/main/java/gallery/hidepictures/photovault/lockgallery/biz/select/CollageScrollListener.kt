/*
 * Debounces scrolling of the collage list. The first scroll movement, or a change to the idle
 * state, posts scrollRunnable on the fragment's RecyclerView with a 50 ms delay, and the scheduled
 * flag blocks further posts while it stays set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import app.task.MultiActionRunnable

/** Schedules one delayed update after the list scrolls. */
class CollageScrollListener(val fragment: CollageListFragment) : RecyclerView.OnScrollListener() {

    /**
     * Set before posting, and while it is true neither callback queues another runnable.
     */
    var scheduled = false
    val scrollRunnable = MultiActionRunnable(13, this, fragment)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !scheduled) {
            scheduled = true
            (fragment.requireViewBinding() as FragmentCollageListBinding).recyclerView.postDelayed(scrollRunnable, 50L)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!scheduled) {
            scheduled = true
            (fragment.requireViewBinding() as FragmentCollageListBinding).recyclerView.postDelayed(scrollRunnable, 50L)
        }
    }
}
