/*
 * Routes each View touch to one of three handlers by the kind number: kind 0 feeds a gesture
 * detector with presses and in-bounds moves, kind 1 passes the event to a photo page once its
 * image is ready, and any other kind defers to S5_2.d. Kinds 0 and 1 always return false, leaving
 * the event unconsumed for the view's own handling.
 */
package app.dispatch6

import android.view.MotionEvent
import android.view.View
import com.inmobi.media.S5_2
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import logging.AdLog as SdkLog

class TouchHandler(val target: Any?, val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val detector = target as com.my.target.v0_2.b_2
                // Action 0 (ACTION_DOWN) goes to the detector as is; 2 (ACTION_MOVE) only while
                // the point lies within the tracked view's width and height; 1 (ACTION_UP) sets e
                // on the object at b.b when b is set, else it is only logged. Other actions are
                // ignored.
                val action = event.action
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            val trackedView = detector.a
                            if (trackedView != null) {
                                val x = event.x
                                val y = event.y
                                // only forward moves that stay inside the view
                                if (x >= 0.0f && x <= trackedView.width && y >= 0.0f && y <= trackedView.height) {
                                    detector.onTouchEvent(event)
                                }
                            }
                        }
                    } else if (detector.b != null) {
                        SdkLog.debug(null, "MraidWebView\$ViewGestureDetector: Gestures - user clicked")
                        (detector.b.b as com.my.target.v0_2).e = true
                    } else {
                        SdkLog.debug(null, "MraidWebView\$ViewGestureDetector: View's onUserClick() is not registered")
                    }
                } else {
                    detector.onTouchEvent(event)
                }
                return false
            }
            1 -> {
                val fragment = target as PhotoFragment
                // Touches before the subsampling image is ready are neither logged nor passed to
                // onTouchSwipe.
                if (fragment.requireBinding().subsamplingImage.isReady()) {
                    LogUtils.log(fragment.logTag + " viewBinding.subsamplingView touch")
                    fragment.onTouchSwipe(event)
                }
                return false
            }
            else -> return S5_2.d(target as S5_2, view, event)
        }
    }
}
