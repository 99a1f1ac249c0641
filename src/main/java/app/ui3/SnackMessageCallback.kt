/*
 * On the snack message, slides the owner down by hiddenOffset over 250 ms, then runs a
 * DispatchRunnable built with it. Returning false lets the Handler's own handleMessage run too.
 */
package app.ui3

import android.os.Handler
import android.os.Message

import dispatch.DispatchRunnable

class SnackMessageCallback(view: SnackBarView) : Handler.Callback {

    val owner: SnackBarView = view

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == owner.messageWhat) {
            // Dismiss snack view
            val runnable = DispatchRunnable(owner, 15)
            owner.animate().translationY(owner.hiddenOffset).setDuration(250L)
                .withEndAction(runnable).start()
        }
        return false
    }
}
