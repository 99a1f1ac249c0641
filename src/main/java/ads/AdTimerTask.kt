package ads

import android.view.View
import app.dispatch3.DispatchRunnable2
import java.lang.ref.WeakReference
import java.util.TimerTask

/**
 * A timer step that fades a view out: scheduled on a [java.util.Timer], it hands the fade to the
 * view's thread (DispatchRunnable2 kind 5 cancels this task and fades the view over [duration] ms
 * if it is still visible, then hides it). The view is held weakly, so a view gone meanwhile is left
 * alone.
 */
class AdTimerTask(view: View, @JvmField val duration: Long) : TimerTask() {

    @JvmField
    val viewRef: WeakReference<View> = WeakReference(view)

    override fun run() {
        viewRef.get()?.post(DispatchRunnable2(this, 5))
    }
}
