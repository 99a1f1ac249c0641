/*
 * On the snack view's messageHide message, slides the view to hideTranslationY over 250 ms and
 * then runs a TaskRunner for it; returning false still lets the Handler's own handleMessage run.
 */
package app.email

import android.os.Handler
import android.os.Message
import app.dispatch.TaskRunner
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView

class SnackHandlerCallback(val snackView: SnackView) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == snackView.messageHide) {
            snackView.animate()
                .translationY(snackView.hideTranslationY)
                .setDuration(250)
                .withEndAction(TaskRunner(snackView, 17))
                .start()
        }
        return false
    }
}
