/*
 * Touch listener that turns a RecyclerView's overscroll effect on or off, based on how far the
 * finger has moved down since it touched.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * startX and startY are Ref holders, so the caller shares the touch origin with this listener.
 */
class OverScrollTouchListener(
    private val startX: Ref.FloatRef, private val startY: Ref.FloatRef,
    private val threshold: Int, private val recyclerView: RecyclerView
) : View.OnTouchListener {

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Reset tracking
                startX.element = event.rawX
                startY.element = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Vertical distance moved since the touch started
                val deltaY = event.rawY - startY.element
                val isScrollingDown = deltaY > threshold

                // Allow overscroll only while scrolling downward past the threshold
                if (isScrollingDown) {
                    recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
                } else {
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
        }

        // Returning false leaves the event unconsumed. With threshold 20, a finger 30 px below its
        // start enables overscroll; 10 px, or any upward move, disables it.
        return false
    }
}
