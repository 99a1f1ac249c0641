/*
 * Handles the reminder's OK button: it clears the shared flag, logs the choice, dismisses the
 * dialog and only then runs onConfirm.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.view.View
import app.analytics.AppLocker
import kotlin.jvm.internal.Ref

class SortRemindOkListener(val flag: Ref.BooleanRef, val dialog: SortRemindDialog, val onConfirm: () -> Unit) :
    View.OnClickListener {
    override fun onClick(view: View) {
        flag.element = false
        AppLocker.logSend("sort", "action", "sort_remind_set")
        dialog.dismiss()
        onConfirm.invoke()
    }
}
