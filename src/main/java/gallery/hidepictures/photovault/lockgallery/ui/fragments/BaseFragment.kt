/*
 * Base for viewer page fragments: it holds ViewerCallbacks only while attached to a
 * ViewPagerActivity and turns SD-card media paths into document URIs. It also tracks one touch
 * gesture in shared fields that ACTION_DOWN and ACTION_POINTER_DOWN write and that ACTION_UP or
 * ACTION_CANCEL read, so handleSwipeTouch needs the whole event stream.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments

import android.content.Context
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import extensions.isOnSdCard
import extensions.storgeConfig
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.logEvent
import kotlin.math.abs

abstract class BaseFragment : Fragment() {

    /**
     * Stays null unless the host activity is a ViewPagerActivity, and onDetach clears it again.
     */
    var callbacks: ViewerCallbacks? = null
    var touchTime = 0L
    var downX = 0f
    var downY = 0f
    /**
     * A second finger sets this, and only up or cancel clears it, so any multi-touch gesture
     * blocks the swipe close.
     */
    var hasMultiTouch = false
    val swipeThreshold = 100f

    abstract fun updateVisibility(visible: Boolean)

    // Paths on the SD card are turned into a SAF document URI
    fun resolveDocumentPath(medium: Medium): String {
        val context = context
        // Example: with rootPath "/storage/X" and path "/storage/X/DCIM/a.jpg", the tail
        // "/DCIM/a.jpg" becomes "%2FDCIM%2Fa.jpg", giving
        // "<treeUriPrefix>/document/<partitionId>%3A%2FDCIM%2Fa.jpg". With no context, or off the
        // SD card, the path comes back unchanged.
        return if (context != null && context.isOnSdCard(medium.path)) {
            val path = medium.path
            val documentContext = this.context!!
            "${documentContext.storgeConfig.treeUriPrefix}/document/${documentContext.storgeConfig.partitionId}%3A${
                path.substring(documentContext.storgeConfig.rootPath.length).replace("/", "%2F")
            }"
        } else medium.path
    }

    // A quick single-finger downward swipe closes the viewer
    fun handleSwipeTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                hasMultiTouch = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val diffX = downX - event.x
                val diffY = downY - event.y
                val duration = System.currentTimeMillis() - touchTime
                // Example: down at y=200 and up at y=350 within 300 ms gives diffY=-150, which is
                // below -100, so the viewer finishes if the horizontal movement was smaller.
                if (!hasMultiTouch && abs(diffY) > abs(diffX) && diffY < -swipeThreshold && duration < 300) {
                    logEvent("supportFinishAfterTransition")
                    activity?.supportFinishAfterTransition()
                }
                hasMultiTouch = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ViewPagerActivity) {
            callbacks = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    interface ViewerCallbacks {
        fun finishViewer()
        fun hasMedia(): Boolean
        fun onFullscreenChanged(fullscreen: Boolean)
        fun openMedium(path: String)
        fun launchVideoPlayer(path: String)
        fun getViewPagerData(): ViewPagerData?
    }
}
