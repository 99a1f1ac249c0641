package messaging2

import android.os.Handler
import android.os.Message

/**
 * Shares the wrapped handler's looper, so both handle messages on the same thread.
 */
class SafeHandler(private val mInnerHandler: Handler, private val listener: ToastCallback?) : Handler(
    mInnerHandler.looper
) {
    override fun handleMessage(msg: Message) {
        // Exceptions thrown by the wrapped handler are swallowed
        try {
            mInnerHandler.handleMessage(msg)
        } catch (ignored: Exception) {
        }
        // Runs after the wrapped handler even when it threw, so the callback still hears what 0
        // (show) as onShown and what 1 (hide) and 2 (cancel) as onHidden.
        when (msg.what) {
            0 -> if (listener != null) {
                listener.onShown()
            }

            1 -> if (listener != null) {
                listener.onHidden()
            }

            2 -> if (listener != null) {
                listener.onHidden()
            }
        }
    }
}
