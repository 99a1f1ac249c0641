/*
 * Shows a thank-you dialog on an activity that is still alive. Its text is formatted with the app
 * name, and its single button dismisses it.
 */
package rate

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogThanksForAsklikeBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog

object ThanksForAskDialog {
    @JvmStatic
    fun show(context: Activity) {
        // Nothing is shown when the activity is finishing or destroyed.
        if (context.isDestroyed || context.isFinishing){
            return
        }
        val bind = DialogThanksForAsklikeBinding.inflate(context.layoutInflater)
        val dialogView = BaseDialog(context)
        dialogView.setDialogView(bind.root)

        // The app name string is passed as the format argument of the description text.
        bind.textView.text = context.resources.getString(R.string.pv065_pop_dialog_desc, context.resources.getString(R.string.app_name_3))

        bind.button.setOnClickListener {
            dialogView.dismiss()
        }
        dialogView.show()
    }
}
