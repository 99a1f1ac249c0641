/*
 * Shows a rating prompt that cannot be cancelled, on an activity that is still alive. Each of its
 * two buttons gets a click handler that is given the activity and the dialog. An analytics event
 * and a debug log line are recorded once the dialog is shown.
 */
package rate

import android.app.Activity
import app.admin.ActionClickListener as RateAskClickListener
import analytics.EventSender
import gallery.hidepictures.photovault.lockgallery.databinding.DialogAskBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import logging.DebugLog
import app.dispatch6.ClickDispatcher as DialogActionListener
import analytics.Tracker
object AskRateDialog {
    @JvmStatic
    fun show(context: Activity) {
        // Returns early for a finishing or destroyed activity, so neither a dialog nor an event is
        // produced.
        if (context.isDestroyed || context.isFinishing){
            return
        }
        val bind = DialogAskBinding.inflate(context.layoutInflater)
        val dialogView = BaseDialog(context)
        dialogView.setDialogView(bind.root)
        // Neither a back press nor a tap outside closes the dialog.
        dialogView.setCancelable(false)
        dialogView.setCanceledOnTouchOutside(false)

        bind.primaryButton.setOnClickListener(RateAskClickListener(context, dialogView))

        // This handler is built with kind 2 plus the activity and the dialog.
        bind.secondaryButton.setOnClickListener(DialogActionListener(2, context, dialogView))
        dialogView.show()
        Tracker.get()
        // Sent after show(), with category rate, action action and label ask_show.
        EventSender.send(Tracker.get(), "rate", "action", "ask_show")
        DebugLog.log("SendGA: rate -> ask_show")
    }
}
