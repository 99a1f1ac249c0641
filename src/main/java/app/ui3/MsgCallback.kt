package app.ui3

import android.os.Handler
import android.os.Message

/**
 * Handler callback of a preview view, chosen by [kind]. It is the preview half of
 * [MessageCallback] (its kind 0), without the player half, so the preview does not depend on the
 * player classes.
 *
 * kind 0, [ImagePreviewView]: the delayed message sent by show() (one second after the preview
 * appeared) shrinks the preview to nothing in 300 ms and then takes it off the activity's window.
 * Nothing happens once the activity is finishing or destroyed, or for messages with another what.
 */
class MsgCallback(private val owner: Any, private val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                val view = owner as ImagePreviewView
                if (msg.what == view.messageWhat) {
                    view.activity?.let {
                        if (!it.isDestroyed && !it.isFinishing) {
                            view.animate().scaleX(0f).scaleY(0f).setDuration(300)
                                .setListener(SnackDismissListener(it, view)).start()
                        }
                    }
                }
            }

            else -> throw IllegalStateException("MsgCallback: no behaviour for kind $kind")
        }
        // False lets the Handler run its own handleMessage too, which does nothing for a plain
        // Handler.
        return false
    }
}
