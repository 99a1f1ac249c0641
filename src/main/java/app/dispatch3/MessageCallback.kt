package app.dispatch3

import android.os.Handler
import android.os.Message
import androidx.media3.exoplayer.source.d_2
import app.email.DismissAnimatorListener
import app.email.SnapshotDialog

/**
 * kind decides how target is cast: 0 expects d_2, any other value SnapshotDialog; a mismatched
 * target throws ClassCastException.
 */
class MessageCallback(val target: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when(kind){
            0 -> {
                val it = target as d_2

                if (msg.what == 1) {
                    it.n = false
                    it.D()?.let { mediaItem ->
                        it.s(mediaItem)
                    }
                }
                // Returns true for every message of this kind, so the Handler's own handleMessage
                // never runs.
                return true
            }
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
