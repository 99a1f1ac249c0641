package gallery.hidepictures.photovault.lockgallery.debug

import android.view.View

// Scrolls the file browser's scroll view to its right end.
class ScrollToBottomRunnable(
    private val fragment: DebugFileBrowserFragment,
) : Runnable {
    /**
     * FOCUS_RIGHT scrolls to the right end, so it reveals the end of the horizontal breadcrumb
     * row.
     */
    override fun run() {
        fragment.binding.scrollView.fullScroll(View.FOCUS_RIGHT)
    }
}
