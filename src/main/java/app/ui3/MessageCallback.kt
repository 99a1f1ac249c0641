/*
 * Routes Handler messages by kind. Kind 0 animates an ImagePreviewView away, and every other kind
 * acts on a d_2.
 */
package app.ui3

import android.os.Handler
import android.os.Message
import androidx.media3.exoplayer.source.d_2

// kind selects which target this callback serves
class MessageCallback(val target: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(p0: Message): Boolean {
        when (kind) {
            0 -> {
                val j = target as ImagePreviewView
                // Runs only for the view's own messageWhat, and only while the activity exists and
                // is neither destroyed nor finishing.
                if (p0.what == j.messageWhat) {
                    j.activity?.let {
                        if (!it.isDestroyed && !it.isFinishing) {
                            j.animate().scaleX(0f).scaleY(0f).setDuration(300).setListener(SnackDismissListener(it, j)).start()
                        }
                    }
                }
                // Returning false lets the Handler also run its own handleMessage.
                return false
            }

            else -> {
                val source = target as d_2
                // When what is 1, this clears n and passes the result of D() to s() if it is not
                // null. The true return stops the Handler's own handling.
                if (p0.what == 1) {
                    source.n = false
                    val timeline = source.D()
                    if (timeline != null) {
                        source.s(timeline)
                    }
                }
                return true
            }
        }
    }

}
