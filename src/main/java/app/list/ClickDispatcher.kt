package app.list

import android.app.Activity
import android.graphics.Point
import android.view.View
import androidx.appcompat.app.FeedbackView
import app.events.DebugPrefs
import app.feedback.ActionDialogHolder as AppContext
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ThumbnailSectionViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ResizeImageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import kotlin.jvm.internal.Ref

// kind selects which click action runs on target and argument. Left out, as no app code passes them
// (callers pass 4, 5, 8): kind 0 (FixScaleImageView.EntryClickHandler, declared nowhere) and kind 1
// (a myTarget SDK internal, F0_2.a.j, with app.actions.StorageOperation, declared nowhere).
class ClickDispatcher(val kind: Int, val target: Any, val argument: Any) : View.OnClickListener {

    /**
     * Each branch casts target and argument to the types its kind expects, so a wrong pairing
     * fails with a ClassCastException at click time.
     */
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val holder = target as GridMediaFileViewHolder
                holder.onItemClick(argument, v)
            }
            3 -> {
                val section = target as NewThumbnailSection
                val viewHolder = argument as ThumbnailSectionViewHolder
                ThumbnailSectionViewHolder.handleToggleClick(section, viewHolder, v)
            }
            // The two layouts act as a radio pair: exactly one is selected after either click.
            4 -> {
                val binding = target as DialogSelectStorageBinding
                binding.firstOptionLayout.isSelected = true
                binding.secondOptionLayout.isSelected = false
                val dialog = argument as CreateNewFolderWithSDDialog
                dialog.storageType = CreateNewFolderWithSDDialog.StorageType.PHONE
            }
            // Kind 5 flips the selection like kind 4 but sets no storage type.
            5 -> {
                val binding = target as DialogSelectStorageBinding
                binding.firstOptionLayout.isSelected = false
                binding.secondOptionLayout.isSelected = true
                // Only the dialog's type is checked here.
                argument as CreateNewFolderWithSDDialogForDebug
            }
            // The flag is set before dismissing: the dialog's dismiss listener
            // (CancelEditDismissListener) then hands it to onResult, which is the confirm report.
            6 -> {
                val discarded = target as Ref.BooleanRef
                discarded.element = true
                (argument as CancelEditConfirmDialog).dismiss()
            }
            7 -> {
                // Cancel: as the dialog's own first button, it only closes; the (Point) callback is
                // for a chosen size alone, so no zero point is passed to it.
                target as ResizeImageDialog
                (argument as androidx.appcompat.app.AlertDialog).dismiss()
            }
            8 -> {
                val prefs = target as DebugPrefs
                // Stores 1500 ms as the splash minimum time; apply writes asynchronously.
                prefs.prefs.edit().putLong("debugSplashMinTime", 1500L).apply()
                (argument as AdDebugFragment).showToast("\u91cd\u7f6e\u6210\u529f")
            }
            else -> {
                // Every kind above 8 takes this branch; the activity must be an Activity or the
                // cast throws.
                val dialog = target as AppContext
                val activity = dialog.activity as Activity
                FeedbackView.openGallery(activity)
                (argument as android.app.Dialog).dismiss()
            }
        }
    }
}
