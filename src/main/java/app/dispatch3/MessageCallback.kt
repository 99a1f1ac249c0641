package app.dispatch3

import android.os.Handler
import android.os.Message
import app.email.DismissAnimatorListener
import app.email.SnapshotDialog

/**
 * target is a SnapshotDialog; kind is its mode. (The media3 playlist case of this merged callback,
 * kind 0, is left out: it reached media3 internals, and nothing passes that kind.)
 */
class MessageCallback(val target: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when(kind){
            else -> {
                val it = target as SnapshotDialog

                if (msg.what == it.mode) {
                    // Skips the animation when the activity is destroyed or finishing.
                    it.activity?.let { activity ->
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            //dismiss the dialog
                            it.animate()
                                .scaleX(0f)
                                .scaleY(0f)
                                .setDuration(300)
                                .setListener(DismissAnimatorListener(activity, it))
                                .start()
                        }
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false
            }
        }
    }
}
