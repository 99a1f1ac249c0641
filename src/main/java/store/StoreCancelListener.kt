package store

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

/**
 * The cancel button of the dialog that sends the user to the store to reinstall the app: it
 * closes the dialog and the screen that showed it.
 */
class StoreCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        var ctx = (dialog as? Dialog)?.context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        (ctx as? Activity)?.finish()
    }
}
