package app.callbacks

import android.content.DialogInterface
import android.view.View
import logging.DebugLog
import extensions.getConfig
import app.tracking.EventTracker
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.FileConflictDialog

/**
 * The conflict dialog's only outcome: both of its buttons just dismiss it, and this listener then
 * stores the chosen resolution (1 skip, 2 replace, 4 keep) and the apply-to-all flag for the next
 * conflict, reports the choice, hands it to the dialog's resolver and lastly runs the dialog's
 * callback, which forgets the dialog.
 */
class ConflictDismissListener(private val dialog: FileConflictDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dismissed: DialogInterface?) {
        val resolution = dialog.resolution
        // The checkbox counts only while it is shown, that is while several conflicts are
        // resolved; otherwise the flag the dialog was set up with stands.
        val checkBox = dialog.binding.checkbox
        val applyToAll = if (checkBox.visibility == View.VISIBLE) checkBox.isChecked else dialog.applyToAll
        getConfig(dialog.activity).prefs.edit().putBoolean("last_conflict_apply_to_all", applyToAll)
            .putInt("last_conflict_resolution", resolution).apply()

        val suffix = when (resolution) {
            2 -> "_replace"
            4 -> "_keep"
            else -> "_skip"
        }
        val value = "duplicate_files_click" + suffix + (if (applyToAll) "_y" else "_n")
        EventTracker.sendEvent(dialog.activity, "duplicate_files", "action", value)
        DebugLog.logError("SendGA: duplicate_files -> $value")

        dialog.conflictResolver.invoke(resolution, applyToAll)
        dialog.callback.invoke()
    }
}
