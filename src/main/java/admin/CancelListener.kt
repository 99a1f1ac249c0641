package admin

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

/**
 * The cancel button of the splash screen's crash dialog: it closes the dialog and the screen
 * that showed it, since the app cannot go on.
 */
class CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        var ctx = (dialog as? Dialog)?.context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        (ctx as? Activity)?.finish()
    }
}
