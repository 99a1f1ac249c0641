/*
 * Supplies the notification-access dialog's view binding as a function object, inflating a new
 * DialogNotificationAccessNeededBinding with the dialog activity's layout inflater on every
 * invoke.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessNeededDialog
import gallery.hidepictures.photovault.lockgallery.databinding.DialogNotificationAccessNeededBinding

class StoryNeedsNotificationBottomDialogViewBindingClosure2(private val dialog: NotificationAccessNeededDialog) :
    () -> DialogNotificationAccessNeededBinding {
    override fun invoke(): DialogNotificationAccessNeededBinding =
        DialogNotificationAccessNeededBinding.inflate(dialog.activity.layoutInflater)
}
