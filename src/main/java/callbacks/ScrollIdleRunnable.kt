package callbacks

import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

/**
 * Posted by [ContentFragment.observeScrollIdle] (kind 9) a short delay after the list scrolls:
 * it clears the fragment's pending flag and runs [callback] once the list has stopped scrolling.
 * While the list still moves nothing runs; the next scroll or idle callback posts it again.
 */
class ScrollIdleRunnable(
    @JvmField val kind: Int,
    @JvmField val fragment: ContentFragment,
    @JvmField val callback: () -> Unit,
) : Runnable {
    override fun run() {
        fragment.scrollPending = false
        if (!fragment.isBindingReady()) return
        if (fragment.requireViewBinding().recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            callback()
        }
    }
}
