/*
 * A process-wide singleton holds an ordered set of views and a main-looper Handler. It also
 * defines a Window.Callback wrapper that checks each touch event's masked action, then passes the
 * event on unchanged to the wrapped callback.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.appcompat.view.WindowCallbackWrapper

object DebugTouchTracker {
    @JvmField
    val trackedViews = LinkedHashSet<View>()
    @JvmField
    val isEnabled: Set<String> = emptySet()

    private val handler = Handler(Looper.getMainLooper())
    
    class TouchCallbackWrapper(callback: Window.Callback) : WindowCallbackWrapper(callback) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val touchX = event.rawX
                    val touchY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    DebugTouchTracker
                }
            }
            return super.dispatchTouchEvent(event)
        }
        
    }
}
