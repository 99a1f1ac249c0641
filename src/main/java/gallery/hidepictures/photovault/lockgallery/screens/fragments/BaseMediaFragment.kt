/*
 * Base class for the pager's media pages. It keeps a link to the hosting pager activity through
 * PagerHost, turns a medium's path into a display string, and treats a quick downward swipe as a
 * request to close the activity. onAttach sets pagerHost only when the activity is a
 * ViewPagerActivity, and onDetach clears it, so subclasses must call the host through safe calls.
 * An ACTION_DOWN event sets the touch fields, and onTouchSwipe reads them on the matching UP or
 * CANCEL.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.content.Context
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import extensions.getConfig
import extensions.isPathOnExternalVolume
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import kotlin.math.abs

@Suppress("DEPRECATION")
abstract class BaseMediaFragment : Fragment() {

    var pagerHost: PagerHost? = null

    var downTime = 0L
    var downX = 0f
    var downY = 0f
    var multiTouch = false

    val swipeThreshold = 100f

    abstract fun onPlaybackStateChanged(isPlaying: Boolean)

    /**
     * For a path on an external volume, builds a tree document URI string from the stored tree
     * URI, the SD card id and the path relative to the SD card root. Any other path, or a call
     * with no context, returns medium.path unchanged.
     */
    fun toDisplayPath(medium: Medium): String {

        val context = context
        return if (context != null && context.isPathOnExternalVolume(
                medium.path
            )
        ) {

            val path = medium.path
            val treeRoot = getConfig(context).treeUri
            // The SD card's volume id is the last segment of its root path (e.g. "1A2B-3C4D").
            val rootId = getConfig(context).sdCardPath.substringAfterLast('/')
            // This assumes path starts with the SD card root (sdCardPath). For example,
            // "/storage/X/DCIM/a.jpg" with sdCardPath "/storage/X" gives "/DCIM/a.jpg", which becomes
            // "$treeRoot/document/$rootId%3A%2FDCIM%2Fa.jpg".
            val relativePath = path.substring(getConfig(context).sdCardPath.length)

            // Only slashes are escaped; every other character of the relative path is left as it
            // is.
            val encoded = relativePath.replace("/", "%2F")

            "$treeRoot/document/$rootId%3A$encoded"

        } else {
            medium.path
        }

    }

    fun onTouchSwipe(event: MotionEvent) {

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                multiTouch = true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {

                val deltaX = downX - event.x
                val deltaY = downY - event.y
                val duration = System.currentTimeMillis() - downTime

                // Example: a touch down at y=200 and up at y=350 within 300 ms, with little
                // sideways movement, gives deltaY=-150. That is a mostly vertical downward drag
                // past the 100 threshold, so the activity finishes. A second finger at any point
                // during the gesture blocks this.
                if (!multiTouch &&
                    abs(deltaY) > abs(deltaX) &&
                    deltaY < -swipeThreshold &&
                    duration < 300
                ) {

                    DebugLog.logError("supportFinishAfterTransition")

                    activity?.supportFinishAfterTransition()
                }

                // Reset on every UP or CANCEL, so the next gesture starts as single-touch.
                multiTouch = false
            }

        }

    }

    interface PagerHost {
        fun launchVideoPlayer(path: String)
        fun setFullscreenMode(enable: Boolean)
        fun getViewPagerData(): ViewPagerData?
        fun canOpenMedium(): Boolean
        fun openMedium(path: String)
        fun resetPagerState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ViewPagerActivity) pagerHost = context
    }

    override fun onDetach() {
        super.onDetach()
        pagerHost = null
    }

}
