/*
 * Routes a View click to one of many screen-specific actions, chosen by the integer kind fixed at
 * construction, with target holding the object that action works on. onClick casts target to the
 * type each kind expects and then runs that screen's step: confirming or dismissing dialogs,
 * sending analytics through PlayerBundleHelper, validating and creating a folder, sharing a story,
 * stepping a number field down, or flipping a debug preference. Beyond the two constructor values
 * the class keeps no state, so the same instance can handle every click on its view.
 */
package app.editor.callbacks

import android.content.Intent
import android.view.View

import app.codec.DebugLog

import app.deferred.ShareHelper

import app.events.Analytics

import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.intent.ViewTextUtils

import app.dialogs.ShowHdAdDialog
import app.dialogs.VerificationMethodDialog
import app.dialogs.WhatsAppPrompt

import app.player.PlayerBundleHelper

import app.util5.SplitSizeParser as GeneralUtils

import app.util3.SdkChecks

import com.my.target.r0

import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.CollageActionFunction
import views.ImageViewUtils

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DialogActionCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.ShowPropertyAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConflictDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.screens.activities.DeleteStoryConfirmListener
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfo
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import gallery.hidepictures.photovault.lockgallery.debug.DebugAdActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewCPlanEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView

import np.NPFog

import app.evronex.FloatingVideoController

import prefs.PreferenceStore

import me.selnotec.imaging.view.StickerEditView
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin

/**
 * 根据 kind 将点击事件分发到对应界面的处理逻辑
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each kind assumes one fixed target type; a kind paired with any other target makes the cast
     * throw ClassCastException when the view is clicked, not when the dispatcher is built. Any
     * kind outside 0 through 28 falls to the last branch and needs a TopSelectView.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val picker = this.target as ColorPickerKotlin
                val colorView = picker.previewView
                // The preview's current color is pushed three ways in order: marked as checked on
                // the preview, set as the picker's selection, then reported to the listener if one
                // is attached.
                colorView.setCheckColor(colorView.getColorDraw())
                picker.selectColor(picker.previewView.getColorDraw())
                picker.listener?.onColorChanged(colorView.getColorDraw())
            }
            1 -> {
                (this.target as r0).g.a(1, v)
            }
            2 -> {
                val controller = this.target as FloatingVideoController
                controller.closeCallback?.onClose()
                controller.sendPlayEvent("video_play_backgroud_close", "privideo_play_backgroud_close")
                // stopSelf comes last, after the close callback and the play event.
                controller.service.stopSelf()
            }
            3 -> {
                val activity = this.target as CollageActivity
                // GUESS (confirmAndRun and CollageSwitchSupplier exist nowhere): a tap on the
                // primary frame closes the open menu, as onBackPressed and updateRotateButton do.
                if (ImageViewUtils.isVisible(activity.binding.constraintMenu)) {
                    activity.hideMenu(true, onEnd = CollageActionFunction(activity, 0))
                }
            }
            4 -> {
                // GUESS: the home screen's menu click is its bottom bar's More (MainActivityActionHandler kind 0).
                gallery.hidepictures.photovault.lockgallery.business.main.MainActivityActionHandler(this.target as MainActivity, 0)
                    .invoke(gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType.MORE)
            }
            5 -> {
                // The share click is logged before the story is checked, so it is recorded even
                // when story is null and nothing is shared.
                PlayerBundleHelper.logAndSend("story_play", "action", "story_share_click")
                val target = this.target as StoryPlayEndFragment
                val mVideoPath = target.story
                mVideoPath?.let {
                    // Exactly one entry goes through shareSingle; any other count, zero included,
                    // is copied into a new ArrayList for shareList, so a three-path playList
                    // becomes a three-item list in the same order.
                    if (it.playList.size == 1) {
                        ShareHelper.shareSingle(target.requireActivity(), it.playList.single())
                    } else {
                        val items = ArrayList<String>()
                        for(str in it.playList) {
                            items.add(str)
                        }
                        ShareHelper.shareList(target.requireActivity(), items)
                    }
                }
            }
            6 -> {
                val target = this.target as StoryPlayerActivity
                // The chain gives null if the full-screen helper, player view or pager is missing,
                // and the property action then uses page 0.
                val item = (target.fullScreenHelper?.storyPlayerView?.viewPager2?.currentItem)
                target.getViewModel().sendAction(ShowPropertyAction(target, target.story, item ?: 0))
            }
            7 -> {
                GridStoryViewHolder.onStoryClick(this.target as GridStoryViewHolder, v)
            }
            8 -> {
                // Tracked before any validation, so rejected names are counted too.
                analytics.AnalyticsConstants.trackCreateFolder()
                val dialog = this.target as CreateNewFolderWithSDDialog
                var mText = ""
                // Without a binding the name stays empty, so the empty-name branch below returns
                // without showing any message.
                mText = dialog.binding?.let {
                    ViewTextUtils.getValue(it.searchEditText)
                } ?: mText

                // Checks stop at the first failure, in this order: empty name, then
                // PathUtils.isValidPath, then SD card availability; each failure shows its own
                // message in firstOptionText and returns without creating anything.
                if (mText.isEmpty()) {
                    dialog.binding?.firstOptionText?.let {
                        it.setText(R.string.filename_cannot_be_empty)
                        it.visibility = View.VISIBLE
                    }
                    return
                }
                if (!PathUtils.isValidPath(mText)) {
                    dialog.binding?.firstOptionText?.let {
                        it.setText(R.string.name_taken)
                        it.visibility = View.VISIBLE
                    }
                    return
                }
                val activity = dialog.activity
                val hasSdcard = StorageUtils.hasSdCard(activity)
                DebugLog.printDebug("CreateNewFolderWithSDDialog 是否有sd卡？ ", hasSdcard)
                // 当 storageType 为 SD_CARD 时，先检查 SD 卡是否挂载
                if (dialog.storageType == CreateNewFolderWithSDDialog.StorageType.SD_CARD && (!StorageUtils.hasSdCard(activity) || !CreateNewFolderWithSDDialog.isSdCardAvailable(activity))) {
                    dialog.binding?.firstOptionText?.let {
                        it.setText(R.string.name_taken_sd_card)
                        it.visibility = View.VISIBLE
                    }
                    return
                }
                // The folder path is the pictures directory for PHONE storage or the SD card root
                // for other types, with the dialog's folderName ("/" + name) appended.
                val path = StringBuilder().append(if (dialog.storageType == CreateNewFolderWithSDDialog.StorageType.PHONE) StoragePaths.getPicturesDir() else ToastUtils.getSdCardPath(activity)).append(dialog.folderName).toString()
                // A path that needs a document-tree grant before Android 11 asks for it first, which
                // carries the path and name in the callback; all other cases create the folder
                // directly.
                if (StorageUtils.needsAccess(activity, path) && !SdkChecks.isAndroid11OrLater()) {
                    activity.requestPathAccess(path, DialogActionCallback(dialog, 1, path, mText))
                } else {
                    // Without an underlying AlertDialog the click ends here and no folder is
                    // created.
                    val alertDialog = dialog.dialog ?: return
                    dialog.createFolder(path, mText, alertDialog)
                }
            }
            9 -> {
                // GUESS: the file-conflict dialog's second option (resolution 2), as its secondLayout picks.
                (this.target as ConflictDialog).setResolution(2)
            }
            10 -> {
                val mActivity = this.target as ViewPagerActivity
                // The four texts are read through getString at click time from ids produced by
                // NPFog.d.
                val deleteInfo = DeleteInfo(
                    mActivity.getString(NPFog.d(2126240922)),
                    mActivity.getString(NPFog.d(2126240769)),
                    mActivity.getString(NPFog.d(2126239934)),
                    mActivity.getString(NPFog.d(2126240926)),
                    false,
                    6128
                )
                DeleteWithTipsDialog(mActivity, deleteInfo, DeleteStoryConfirmListener(mActivity))
            }
            11 -> {
                val mDialog = this.target as ChangeViewTypeDialog
                // viewType 1 goes with the first text selected, the second cleared and the details
                // radio checked, keeping labels and radio group in step.
                mDialog.viewType = 1
                mDialog.viewTypeBinding.firstText.setSelected(true)
                mDialog.viewTypeBinding.secondText.setSelected(false)
                mDialog.viewTypeBinding.radioGroup.check(R.id.radio_view_details_type)
            }
            12 -> {
                val mDialog = this.target as DeleteWithTipsDialog
                val mData = mDialog.data
                // At most one event is logged: organize-delete wins when both flags are set, and
                // neither flag logs nothing.
                if (mData.isOrganizeDelete) {
                    PlayerBundleHelper.logAndSend("quick_organize", "action", "organize_quit_click_cancel")
                } else if (mData.isOrganizeRecycle) {
                    PlayerBundleHelper.logAndSend("organize_bin", "action", "bin_delete_check_click_cancel")
                }
                // The dialog closes here only when onKeyResult returns false; a true result leaves
                // it open.
                if (!mDialog.onKeyResult.invoke(false, mDialog)) {
                    mDialog.dismiss()
                }
            }
            13 -> {
                val mDialog = this.target as PickMediumDialog
                // Only the third divider stays visible before media for currentPath is reloaded.
                mDialog.viewBinding.thirdDivider.visibility = View.VISIBLE
                mDialog.viewBinding.firstDivider.visibility = View.GONE
                mDialog.viewBinding.secondDivider.visibility = View.GONE
                mDialog.loadMedia(mDialog.currentPath)
            }
            14 -> {
                val mDialog = this.target as PinAlmostThereDialog
                // The cancel callback runs before the dialog is dismissed.
                mDialog.onCancel.invoke()
                mDialog.dismiss()
            }
            15 -> {
                val mDialog = this.target as UnlockConfirmDialog
                // The choice reaches the callback before it is logged and the dialog closed. The
                // when has no else, so each UnlockOption value needs an event name here for the
                // code to compile.
                mDialog.onOptionSelected.invoke(mDialog.selectedOption)
                PlayerBundleHelper.logAndSend("private_unlock", "action", when (mDialog.selectedOption) {
                    UnlockOption.ORIGINAL_FOLDER -> "unlock_confirm_click_original"
                    UnlockOption.UNLOCKED_FOLDER -> "unlock_confirm_click_restore"
                })
                mDialog.dismiss()
            }
            16 -> {
                (this.target as VideoSpeedDialog).onSpeedSelected(1.5f)
            }
            17 -> {
                val view = this.target as View
                // The field id comes from NPFog.d and the view is looked up again on every access;
                // the !! makes a missing view throw NullPointerException.
                val editTextId = NPFog.d(2124667641)
                val num = view.findViewById<MyEditText>(editTextId)!!.text
                // An empty field is set to 1 rather than stepped down.
                if (num != null && num.isEmpty()) {
                    view.findViewById<MyEditText>(editTextId)!!.setText("1")
                } else {
                    // A value above 1 is lowered by one and the decrease logged, so 4 becomes 3;
                    // anything that parses to 1 or less is left as is, so this button never takes
                    // the count below 1.
                    if ((view.findViewById<MyEditText>(editTextId)!!.text?.let { GeneralUtils.parseIntOrZero(it) } ?: 0) > 1) {
                        if ((view.findViewById<MyEditText>(editTextId)!!.text?.let { GeneralUtils.parseIntOrZero(it) } ?: 0) != 0)
                            PlayerBundleHelper.logAndSend("slideshow", "action", "slide_decrease_click")
                        view.findViewById<MyEditText>(editTextId)!!.setText(((view.findViewById<MyEditText>(editTextId)!!.text?.let { GeneralUtils.parseIntOrZero(it) } ?: 0) - 1).toString())
                    }
                }
            }
            18 -> {
                val mFragment = this.target as PhotoFragment
                // The tap is logged with the fragment's logTag prefix, then the pager host, when
                // present, resets its state.
                LogUtils.log(mFragment.logTag + " gif_view click")
                mFragment.pagerHost?.resetPagerState()
            }
            19 -> {
                val fragment = this.target as AdDebugFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), DebugAdActivity::class.java))
            }
            20 -> {
                val target = this.target as FragmentFeatureDebugBinding
                // The switch is set opposite to the stored is_up_999 value and that new state is
                // written back, so stored false becomes a checked switch and a stored true.
                target.toggle36.isChecked = !PreferenceStore.getBoolean("is_up_999")
                PreferenceStore.putBoolean(target.toggle36.isChecked, "is_up_999")
            }
            21 -> {
                val mFragment = this.target as NewCPlanEmailFragment
                mFragment.submitEmail()
            }
            22 -> {
                val mFragment = this.target as SetSecurityQuestionFragment
                // GUESS: saving the question is PinFlowClickListener's save branch (kind 5, as the fragment wires).
                gallery.hidepictures.photovault.lockgallery.ui.fragments2.PinFlowClickListener(5, mFragment).onClick(v)
            }
            23 -> {
                val dialog = this.target as ShowHdAdDialog
                // The confirm callback is optional, but the dialog closes either way.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
            24 -> {
                val dialog = this.target as VerificationMethodDialog
                // This dialog is dismissed before its callback runs, unlike the confirm and cancel
                // cases above.
                dialog.dismiss()
                dialog.onQuestionSelected.invoke()
            }
            25 -> {
                // The decline is logged even when the inner dialog is null and nothing is
                // dismissed.
                PlayerBundleHelper.logAndSend("whatsapp", "action", "whatsapp_ask_no")
                val mDialog = (this.target as WhatsAppPrompt)
                mDialog.dialog?.dismiss()
            }
            26 -> {
                val dialog = this.target as BaseDialog2
                dialog.dismiss()
            }
            27 -> {
                (this.target as StickerEditView).binding.etText.setText("")
            }
            // The target may be any no-argument function; its return value is discarded.
            28 -> {
                (this.target as Function0<*>).invoke()
            }
            else -> {
                // The select-all callback is optional; without it the click does nothing.
                val  builder = (this.target as TopSelectView).callBack
                builder?.onSelectAll()
            }
        }
    }
}
