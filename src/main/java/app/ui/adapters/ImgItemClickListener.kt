/*
 * One View.OnClickListener that runs a different action per type, reading view and any as the
 * objects that action expects, so a caller must pair each type with matching arguments or the
 * casts throw ClassCastException. Type 0 forwards a CleanItem to a CleanAdapter's callback, type 1
 * re-clicks a row, types 2 to 5 work with dialogs, and any other type calls a View callback behind
 * a fast-click guard kept in view tags.
 */
package app.ui.adapters

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.deferred.MediaDatabase
import app.events.Analytics
import app.feedback.CleanItem
import app.feedback.ItemBean
import app.intent.EditTextUtils
import app.intent.PathUtils
import rating.RateChecker
import restart.RestartHelper
import app.tracking.EventTracker
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ImgListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils

internal class ImgItemClickListener(
    private val type: Int,
    private val view: Any,
    private val any: Any
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val cleanAdapter = view as CleanAdapter
                val item = any as CleanItem
                // The item passed on is the CleanItem captured when CleanAdapter bound the row.
                cleanAdapter.itemClickListener.invoke(item)
            }

            1 -> {
                // The row's own click handling, set on its root when it was bound.
                (view as ImgListDirViewHolder).itemView.performClick()
            }

            2 -> {
                Analytics.trackDailyUsage()
                val createNewFolderWithSDDialogForDebug = view as CreateNewFolderWithSDDialogForDebug
                var folderName = ""
                val createNewFolderWithSDBinding: DialogSelectStorageBinding? =
                    createNewFolderWithSDDialogForDebug.binding
                if (createNewFolderWithSDBinding != null) {
                    // Null text counts as an empty name; with no binding the name also stays
                    // empty, but no message can be shown, so the dialog is dismissed.
                    folderName = EditTextUtils.getText(createNewFolderWithSDBinding.searchEditText) ?: ""
                }
                // The dialog is dismissed on every path, except right after a validation
                // message is made visible.
                if (folderName.length == 0) {
                    createNewFolderWithSDBinding?.firstOptionText?.run {
                        setText(2131886479)
                        visibility = View.VISIBLE
                        return
                    }
                } else if (!PathUtils.isValidName(folderName)) {
                    createNewFolderWithSDBinding?.firstOptionText?.run {
                        setText(2131887008)
                        visibility = View.VISIBLE
                        return
                    }
                }
                (any as AlertDialog).dismiss()
            }

            3 -> {
                val renameItemDialog = view as RenameItemDialog
                // onResult is told false before the dialog in any is dismissed; a null onResult
                // only skips that call.
                renameItemDialog.onResult?.invoke(false)
                (any as AlertDialog).dismiss()
            }

            4 -> {
                val mainPopMenuDialog = view as MainPopMenuDialog
                // The entry's title goes to menuListener if one is set, and the menu is dismissed
                // either way.
                mainPopMenuDialog.menuListener
                    ?.invoke(
                        (any as ItemBean).title
                    )
                mainPopMenuDialog.dismiss()
            }

            5 -> {
                EventTracker.track("rate", "action", "ask_click")
                // view must be an Activity here. If the database records a five-star rating or the
                // rate prompt was skipped, the app restarts; otherwise the rate dialog opens. The
                // dialog in any is dismissed on both paths.
                if (MediaDatabase.getInstance(view as Activity)
                        .isFiveStared() || RateChecker.isRateSkipped(
                        view
                    )
                ) {
                    RestartHelper.restart(view)
                } else {
                    RatePromptUtils.showRateDialog(12, view)
                }
                (any as BaseDialog2).dismiss()
            }

            else -> {
                // Runs the callback in any only if enough time has passed since the last accepted
                // click on this view. The last time and the minimum gap live in the view's tags; a
                // missing time counts as 0 and a missing gap as -1, so an untagged view always
                // passes. With gap 500 and last 1000, a click at 1300 is dropped (300 < 500) and
                // one at 1600 runs.
                val curClickTime = System.currentTimeMillis()
                val clickView = view as View
                if (curClickTime - (
                            if (clickView.getTag(
                                    R.id.view_no_fast_click_time_tag
                                ) != null
                            ) clickView.getTag(R.id.view_no_fast_click_time_tag) as Long else 0L
                            ) >= if (clickView.getTag(
                            R.id.view_no_fast_click_delta_tag
                        ) != null
                    ) clickView.getTag(R.id.view_no_fast_click_delta_tag) as Long else -1L
                ) {
                    // Only accepted clicks update the stored time, so dropped clicks don't extend
                    // the wait.
                    clickView.setTag(R.id.view_no_fast_click_time_tag, curClickTime)
                    (any as Function1<View, Unit>).invoke(clickView)
                }
            }
        }
    }
}
