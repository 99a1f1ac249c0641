/*
 * Routes clicks from many views through one listener, choosing the behaviour by kind and treating
 * target as the object that kind expects. Each branch casts target, so a kind paired with a target
 * of another type throws ClassCastException, and a kind with no branch does nothing. Most branches
 * update a dialog, fragment or activity and then dismiss, finish or forward an action. Kind 5
 * builds a bottom sheet whose buttons get further listeners. Kind 9 validates a folder name before
 * creating the folder, or asks for path access first.
 */
package app.callbacks3

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.FeedbackView

import app.admin.ActionClickListener
import app.dialogs.SwitchPasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import app.dispatch6.ClickDispatcher
import app.dispatch6.ClickHandler2
import app.feedback.PhotoAdapter
import app.helpers.VersionUtils
import app.feedback.ActionDialogHolder
import app.util5.FolderFilter
import util.getSdCardPath
import utils.isValidFileName
import util.trimmedText
import analytics.UsageTracker
import logging.LogUtils
import storage.FileWriter
import functions.FilterPredicate

import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.mq
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.Xg

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.SelectResultAction
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ConfirmDialog2
import gallery.hidepictures.photovault.lockgallery.ui.activities.DisplayPermissionGuideActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit.EditProblemsView
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.media.utils.StorageUtils

import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin

// Shared click listener; kind selects which target and action handle the click.
// The old else branch (exoplayer2 UI's styled-controls text-track reset, d_2.a_2 via this$0$) is left
// out: the callers of this class pass 5, 7, 11 and 17 only. So are kinds 0 (a colour picker's
// obfuscated a member), 1 (a confirm alert over MaterialConfirmAlertDialog, declared nowhere), 16 (a
// password fragment's verify flow over FragmentResultHandler, declared nowhere) and 18 (a rate
// layout's obfuscated star setters).
class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * The kind is fixed at construction, so one instance always takes the same branch, whatever
     * view was clicked.
     */
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                // The key is written as false before the UNLOCK_LIMIT action runs and the dialog
                // closes.
                FileWriter.put(false, "config_show_unlock_limit_red")
                val vm = target as PrivateFolderMoreBottomDialog
                vm.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.UNLOCK_LIMIT)
                vm.dismiss()
            }
            3 -> {
                val vm = target as VerificationMethodDialog
                // Selecting Question highlights the second option and clears the first option's
                // background, so only one option looks chosen.
                vm.verifyType = VerifyType.Question
                vm.binding.secondOption.setBackgroundResource(R.drawable.ic_verify_cursor)
                vm.binding.firstOption.background = null
            }
            4 -> mq.a(target as mq, view)
            5 -> {
                val adapter = target as PhotoAdapter
                val context = adapter.feedbackView.context
                // A context that is not an Activity ends the click with no visible effect.
                val activity = context as? Activity ?: return
                // When galleryOnly is set, the chooser sheet is skipped and the gallery opens
                // directly.
                if (adapter.feedbackView.feedbackConfig.galleryOnly) {
                    FeedbackView.openGallery(activity)
                } else {
                    // The camera and gallery listeners share this holder and also receive the
                    // sheet, so either choice can act and close the same sheet.
                    val actionDialog = ActionDialogHolder(adapter.feedbackView, activity)
                    try {
                        val bottomSheetDialog = BottomSheetDialog(activity, R.style.VideoBottomSheetDialogStyle)
                        val inflate = LayoutInflater.from(activity).inflate(R.layout.feedback_dialog_select, null)
                        bottomSheetDialog.setContentView(inflate)
                        // The inflated layout sits inside a parent that the dialog supplies.
                        // Making that parent transparent lets the layout's own background show.
                        val parent = inflate.getParent()
                        as android.view.View
                        parent.setBackgroundResource(android.R.color.transparent)
                        // A missing view id makes !! throw here. The catch below only prints the
                        // stack trace, so the sheet is never shown.
                        inflate.findViewById<View>(R.id.feedback_camera)!!.setOnClickListener(
                            ActionClickListener(4, actionDialog, bottomSheetDialog)
                        )
                        inflate.findViewById<View>(R.id.tv_gallery)!!.setOnClickListener(
                            ClickDispatcher(7, actionDialog, bottomSheetDialog)
                        )
                        inflate.findViewById<View>(R.id.feedback_cancel)!!.setOnClickListener(
                            ClickHandler2(target = bottomSheetDialog, kind = 23)
                        )
                        bottomSheetDialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // If contentFragment is null, the click does nothing.
            7 -> {
                (target as VideoActivity).contentFragment
                ?.enterSelectMode()
            }
            9 -> {
                // Usage is tracked before any validation, so rejected attempts are counted too.
                UsageTracker.trackDailyUsage()
                val dialog = target as CreateNewFolderWithSDDialog
                // Surrounding spaces are trimmed, so "  " becomes "" and shows the empty-name
                // message. A null binding also yields "", and the method returns without showing
                // anything.
                val folderNameCandidate = dialog.binding?.let { trimmedText(it.searchEditText) } ?: ""
                if (folderNameCandidate.length == 0) {
                    dialog.binding?.let { it.firstOptionText.setText(R.string.scan_empty_state); it.firstOptionText.setVisibility(0) }
                    return
                }
                // A name that fails isValidFileName falls to the else branch, which shows a
                // different message.
                if (folderNameCandidate.isValidFileName()) {
                    val activity = dialog.activity
                    LogUtils.logBoolean("CreateNewFolderWithSDDialog 是否有sd卡？ ", FolderFilter.hasSdCard(activity))
                    // Choosing SD_CARD when no card is present, or when the card is not writable,
                    // shows an error and creates nothing.
                    if (dialog.storageType == CreateNewFolderWithSDDialog.StorageType.SD_CARD && (!FolderFilter.hasSdCard(
                            activity
                        ) || !CreateNewFolderWithSDDialog.isSdCardWritable(activity))
                    ) {
                        dialog.binding?.let { it.firstOptionText.setText(R.string.avatarBrush); it.firstOptionText.setVisibility(0) }
                        return
                    }
                    // The base directory depends on storageType and is joined to dialog.folderName
                    // by plain string concatenation, with no separator added here.
                    val folderPath = (
                        if (dialog.storageType == CreateNewFolderWithSDDialog.StorageType.PHONE) StorageUtils.getPicturesDirectory() else getSdCardPath(
                            activity
                        )
                    ) + dialog.folderName
                    // When the path needs access and the device is not Android R, access is
                    // requested first. The dialog, the path and the name travel in
                    // SelectResultAction, and this click ends without creating the folder.
                    if (FolderFilter.needsAccess(activity, folderPath) && !VersionUtils.isAndroidR()) {
                        activity.requestPathAccess(folderPath, SelectResultAction(dialog, 1, folderPath, folderNameCandidate))
                        return
                    }
                    // The folder is created only while dialog.dialog is non-null.
                    dialog.dialog?.let { dialog.createFolder(folderPath, folderNameCandidate, it) }
                } else {
                    dialog.binding?.let { it.firstOptionText.setText(R.string.editModeBtnMore); it.firstOptionText.setVisibility(0) }
                }
            }
            10 -> {
                val dialog = target as ConfirmDialog2
                // The dialog is dismissed before the callback runs. If dialog.dialog is null, the
                // callback still runs.
                dialog.dialog?.dismiss()
                dialog.callback.invoke()
            }
            11 -> (target as DisplayPermissionGuideActivity).finish()
            12 -> {
                // The selected paths are cached under "select_detail_back" before the activity
                // finishes. Its result code -1 is Activity.RESULT_OK and carries the current path
                // plus an is_third_ok_click flag.
                ObjectCache.getInstance().put(
                    (target as ViewPagerActivity).selectedPaths, "select_detail_back"
                )
                val intent = Intent()
                intent.putExtra("path", (target as ViewPagerActivity).currentPath)
                intent.putExtra("is_third_ok_click", true)
                (target as ViewPagerActivity).setResult(-1, intent)
                (target as ViewPagerActivity).finish()
            }
            13 -> {
                val fragment = target as PhotoFragment
                // The click is logged, and the pager state is reset only when a pager host is
                // present.
                DebugLog.logError(fragment.logTag + " viewBinding.subsamplingView click")
                fragment.pagerHost?.resetPagerState()
            }
            14 -> (target as EditProblemsView).toggleOptionTwo()
            15 -> {
                val fragment = target as NewEmailFragment
                // Only step 0 reacts: it refreshes the action bar and header, resets the message
                // text and restarts the button animation. Any other step does nothing.
                if (fragment.step == 0) {
                    fragment.setActionBarMode(fragment.step)
                    fragment.updateHeaderText(true)
                    fragment.binding!!.messageText.setText(R.string.dialogStoragePermissionContent)
                    fragment.binding!!.setButton.resetAnimation()
                    return
                }
            }
            17 -> {
                (target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.MORE)
            }
            19 -> {
                Xg.e(target as FilterPredicate, view)
            }
        }
    }
}
