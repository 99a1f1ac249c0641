/*
 * Runs the given runnable once scrolling settles.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActivityRunnable

class ScrollDebounceListener(private val runnable: ActivityRunnable) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Each scroll step drops the pending run and posts it again, so it fires 300 ms after the
        // last step.
        recyclerView.removeCallbacks(runnable)
        recyclerView.postDelayed(runnable, 300L)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // On reaching idle, it runs at once, without the delay.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeCallbacks(runnable)
            runnable.run()
        }
    }
}
