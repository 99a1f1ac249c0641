package messaging2

import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 * Shares the wrapped handler's looper, so both handle messages on the same thread.
 */
class SafeHandler(private val mInnerHandler: Handler, private val listener: MessageWatcher.Listener?) : Handler(
    mInnerHandler.looper
) {
    override fun handleMessage(msg: Message) {
        // Exceptions thrown by the wrapped handler are swallowed
        try {
            mInnerHandler.handleMessage(msg)
        } catch (ignored: Exception) {
        }
        // Runs after the wrapped handler even when it threw, so what 0 records and what 1 and 2
        // dispatch still happen.
        when (msg.what) {
            0 -> if (listener != null) {
                listener.state.lastTick = SystemClock.elapsedRealtime()
            }

            1 -> if (listener != null) {
                MessageWatcher.dispatch(listener.target)
            }

            2 -> if (listener != null) {
                MessageWatcher.dispatch(listener.target)
            }
        }
    }
}
