package gallery.hidepictures.photovault.lockgallery.business.main

import androidx.lifecycle.Lifecycle
import app.dialogs.WhatsAppPrompt
import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry
import storage.FileWriter

/**
 * Shows the WhatsApp prompt for HomeDialogHelper, with at most one run at a time. It takes the
 * saved config_need_show_whatsApp flag if set, or else the async check. It shows the prompt only
 * while the activity is at least STARTED and not finishing, then clears the flag. When the prompt
 * is not wanted, it cancels a pending notification task or hands off to the next dialog.
 */
internal suspend fun HomeDialogHelper.showWhatAppDialogCheck() {
    if (pendingJob?.dialog?.isShowing == true) return
    // The atomic flag lets only one caller in; finally resets it even if the check throws.
    if (!showInProgress.compareAndSet(false, true)) return
    try {
        // Use the saved flag first, otherwise run the full check
        canShowAd = if (FileWriter.getBoolean("config_need_show_whatsApp", false)) {
            true
        } else {
            showWhatAppDialogAsync()
        }
        val resumed = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        when {
            canShowAd && resumed -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // Keeping the prompt in pendingJob lets the isShowing test above skip later
                    // calls while it is on screen.
                    WhatsAppPrompt().also { pendingJob = it }.showDialog(activity)
                    FileWriter.putValue(false, "config_need_show_whatsApp")
                }
            }

            // Nothing is shown and the saved flag is not cleared here.
            canShowAd && !resumed -> {}

            else -> {
                if (TaskRegistry.tasks.containsKey("task_home_notification_dialog")) {
                    TaskRegistry.cancel("task_home_notification_dialog")
                } else {
                    canShowAd = false
                    // This is reached only when no notification-dialog task is registered, so the
                    // chain moves on to the next dialog.
                    showNextDialog(HomeDialogAction(this, 2))
                }
            }
        }
    } finally {
        showInProgress.set(false)
    }
}
