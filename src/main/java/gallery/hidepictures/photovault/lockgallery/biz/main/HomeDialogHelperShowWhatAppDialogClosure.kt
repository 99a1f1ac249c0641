/*
 * Records on the helper whether the WhatsApp check is still pending. Once it is not and no dialog
 * is showing, it cancels a registered home notification dialog task if one exists, or else asks
 * the helper to show another dialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry

class HomeDialogHelperShowWhatAppDialogClosure internal constructor(private val helper: HomeDialogHelper) :
    (Boolean) -> Unit {
    override fun invoke(waiting: Boolean) {
        helper.waitingForWhatApp = waiting
        val dialogHolder = helper.dialogHolder
        // A null holder or a null dialog counts as not showing.
        val dialogShowing = dialogHolder != null && dialogHolder.dialog?.isShowing == true
        if (!helper.waitingForWhatApp && !dialogShowing) {
            if (TaskRegistry.tasks.containsKey("task_home_notification_dialog")) {
                TaskRegistry.cancel("task_home_notification_dialog")
            } else helper.showOtherDialog()
        }
    }
}
