/*
 * Shows a ColorListDialog of type UNLOCK_LIMITS_TYPE.NEW over a PrivateFolderActivity, using a
 * limit read from storage, then logs a private_home analytics event. If the activity is destroyed
 * or finishing, nothing is shown or logged, and Unit is returned either way.
 */
package gallery.hidepictures.photovault.lockgallery.activities

import app.dialogs.ColorListDialog
import app.events.Analytics as AnalyticsManager
import app.callbacks.TextFormatter
import app.factories.LazyServiceFactory
import app.tasks2.ActionDispatcher
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.UNLOCK_LIMITS_TYPE
import storage.FileWriter
import of.Callback

class UnlockLimitsDialogAction(val activity: PrivateFolderActivity): Callback {

    override fun invoke(): Any {
        // Showing a dialog on a window that is going away can throw, so this check comes first.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val limit = FileWriter.getInt(3, "config_limit_unlock_count")
            val dialog = ColorListDialog(activity, UNLOCK_LIMITS_TYPE.NEW, limit,
                { LazyServiceFactory(16).invoke() },
                { ActionDispatcher(14).invoke(it) })
            dialog.show()
            // The event name sent is setpassword_finish_click_1.
            val message = "setpassword_finish_click" + "_1"
            AnalyticsManager.ensureInit()
            TextFormatter.logAndReport("private_home", "action", message, "SendGA: private_home -> ", message)
        }
        return Unit
    }
}
