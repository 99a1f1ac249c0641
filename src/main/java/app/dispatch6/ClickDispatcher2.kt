/*
 * Routes a click to one of twenty-six branches chosen by kind, and each branch casts target to its
 * own dialog, activity, fragment, binding, view or helper type before acting on it. target and
 * kind are fixed when the listener is built, so one instance serves one button. Most branches
 * either call a callback stored on the target and dismiss it, or change views and preferences
 * directly. The order of dismiss and callback differs from branch to branch. The when has no else,
 * so a kind outside 0..25 does nothing.
 */
package app.dispatch6

import android.os.RemoteException
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import analytics.UsageTracker
import app.dialogs.DialogBase
import app.dialogs.ColorListDialog
import app.dispatch7.AppDatabases
import app.callbacks.SqlStrings
import com.google.android.gms.ads.MobileAds
import app.events.Analytics as EventLogger
import app.events.Analytics as EventSender
import app.evronex.FloatingVideoController
import app.helpers.ActivityStack
import app.imageeditor.view.BaseStickerView
import app.imageeditor.view.ViewFactoryFunction
import resources.Strings
import app.settings.SettingsStore
import app.tracking.TrackingInit
import app.util5.NumberParsing
import app.util5.ViewUtils
import com.facebook.ads.AdSettings
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPickerHandler
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryDialog
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteFolderDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.EmailCheckDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileBottomDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.debug.DebugAdSettingsFragment
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.fragments.DispatchAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.fragment.ColorFragment

/**
 * A single click listener that branches on kind. target must be the type that kind casts to, or
 * the click throws ClassCastException. Unlisted kinds do nothing (the ViewHolderController branch
 * they took is left out, as README "Library code dropped" says).
 */
class ClickDispatcher2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Binds the dialog to kind 5, the security-question save branch. The settings argument is
     * never read.
     */
    constructor(dialog: DialogBase, settings: AppSettings) : this(dialog, 5)

    /**
     * Only kinds 2 and 9 pass the clicked view on. Every other branch ignores it.
     */
    override fun onClick(view: View) {
        when (kind) {
            // When p is non-null it is cast and called with 1. When p is null the branch does
            // nothing.
            0 -> {
                val callback = (target as com.my.target.n_2).p
                if (callback != null) {
                    (callback as com.my.target.A_2.b_2).a(1)
                    return
                }
            }

            // Because of the ?. call, c() is skipped when u is null.
            1 -> {
                (target as com.my.target.u_2).u?.c()
            }

            // The clicked view is forwarded together with the constant 1.
            2 -> {
                val s = target as com.my.target.r0_2
                s.g.a(view, 1)
            }

            // Two separate steps run here: the controls' auto-hide delay is restarted, then the
            // playlist advances. Neither step depends on the other.
            3 -> {
                val controller = target as FloatingVideoController
                val listener = controller.onInteractionListener
                if (listener != null) {
                    // Restart the delayed hide of the controls
                    listener.cancel()
                    // The runnable is stored in hideTask before it is posted.
                    val pending = TaskRunner(listener, 4)
                    listener.hideTask = pending
                    // The 3000 ms count starts from the latest tap, because cancel drops
                    // any earlier runnable before this one is posted.
                    listener.handler.postDelayed(pending, 3000L)
                }
                // A null or empty playlist skips advancing, but the event below is still sent.
                val playlist = controller.playList
                if (playlist != null && playlist.isNotEmpty()) {
                    val mode = controller.playMode
                    // In RANDOM mode the next index comes from pickRandomIndex. In every other
                    // mode it is currentIndex + 1.
                    val next = if (mode == PlayModeEnum.RANDOM.index) {
                        controller.pickRandomIndex()
                    } else {
                        controller.currentIndex + 1
                    }
                    // An index past the end wraps to 0 only in SINGLE or LOOP_ALL mode. In other
                    // modes it shows a toast and playback stays where it is. Example with 5 items
                    // and currentIndex 4: next is 5; LOOP_ALL plays index 0, while a mode other
                    // than SINGLE or LOOP_ALL shows the toast.
                    if (next < playlist.size
                        || controller.playMode != PlayModeEnum.SINGLE.index && controller.playMode != PlayModeEnum.LOOP_ALL.index
                    ) {
                        if (next >= playlist.size) {
                            ToastUtils.showToastText(
                                App.getAppContext(),
                                Strings.getString(2131887854), true, false, true
                            )
                        } else {
                            // The index is within the list, so it is played directly.
                            controller.playAt(next)
                        }
                    } else {
                        controller.playAt(0)
                    }
                }
                // Sent on every tap, including taps where nothing new was played.
                controller.sendPlayEvent("video_play_backgroud_next", "privideo_play_backgroud_next")
            }

            // The SELECT action runs while the dialog is still showing, and only then is the
            // dialog dismissed.
            4 -> {
                val dialog = target as PrivateFolderMoreBottomDialog
                dialog.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.SELECT)
                dialog.dismiss()
            }

            // Saves the trimmed answer, the question text and its position. The question text
            // comes from the custom confirm field when that field is visible. Otherwise it comes
            // from the string array at selectedIndex, so index 2 with the field hidden stores the
            // array's third entry. In that case selectedIndex must fall within the array, or the
            // lookup throws.
            5 -> {
                val dialog = target as DialogBase
                val answer = dialog.questionBinding().answerEditText.text
                // Into the "Prefs" file that AppConfig.getQuestionAnswer and question_pos use.
                app.prefs.PrefsUtil.putString(
                    "question_answer",
                    (if (answer != null) answer.trim() else null).toString()
                )
                // position is used only for the array lookup. The later steps read selectedIndex
                // again.
                val position = dialog.selectedIndex
                val question: String
                if (ViewUtils.isVisible(dialog.questionBinding().confirmEditText)) {
                    question = dialog.questionBinding().confirmEditText.text.toString()
                } else {
                    val questions = dialog.context.resources.getStringArray(2130903047)
                    question = questions[position]
                }
                app.prefs.PrefsUtil.putString("question", question)
                SettingsStore.putInt(dialog.selectedIndex, "question_pos")
                // confirmed is set before the LockConstant calls and before dismiss at the end of
                // the branch.
                dialog.confirmed = true
                LockConstant.saveQuestionIndex(dialog.selectedIndex)
                LockConstant.markQuestionSaved()
                // Indices 0..4 each log their own event. Any other index logs only setqst_ok
                // below.
                when (dialog.selectedIndex) {
                    0 -> DialogBase.logSetPinAction("setqst_save_color")
                    1 -> DialogBase.logSetPinAction("setqst_save_pet")
                    2 -> DialogBase.logSetPinAction("setqst_save_num")
                    3 -> DialogBase.logSetPinAction("setqst_save_birth")
                    4 -> DialogBase.logSetPinAction("setqst_save_cus")
                }
                DialogBase.logSetPinAction("setqst_ok")
                dialog.dismiss()
            }

            // Always selects item 2, whatever the current selection is.
            6 -> {
                (target as ColorListDialog).updateSelection(2)
            }

            // The event is recorded before the dialog closes. After dismiss, listener runs first
            // and then helper.
            7 -> {
                val dialog = target as VideoEditEntryDialog
                VideoEditTrack.track(
                    "video_edit_method_click",
                    dialog.trackSource.code,
                    if (dialog.isPrivate) "private" else "normal", "1"
                )
                dialog.dismiss()
                dialog.listener.invoke()
                dialog.helper.invoke()
            }

            // Goes through the dispatcher, so any registered back callbacks are consulted instead
            // of the activity simply finishing.
            8 -> {
                (target as VideoEditorActivity).onBackPressedDispatcher.onBackPressed()
            }

            9 -> {
                // The holder and the tapped view are both passed to the static handler.
                GridStoryViewHolder.onStoryClick(target as GridStoryViewHolder, view)
            }

            // The positive button's label serves as the step state. The first label moves the
            // guide to step two and relabels the button; any other label finishes the activity. A
            // second tap therefore finishes the activity, as long as the new label differs from
            // the compared one.
            10 -> {
                val activity = target as GuideDirectoryOpenActivity
                if (activity.resources.getString(2131887110) == activity.getBinding().positiveButton.text) {
                    activity.getBinding().layoutStepOne.visibility = View.GONE
                    activity.getBinding().layoutStepTwo.visibility = View.VISIBLE
                    activity.getBinding().titleText.text = activity.resources.getString(2131886346)
                    activity.getBinding().tvStep.text = "2"
                    activity.getBinding().positiveButton.text = activity.resources.getString(2131886113)
                } else {
                    activity.finish()
                }
            }

            11 -> {
                val dialog = target as ChangeViewTypeDialog
                // Grid view type 2 is selected. The grid (second) and list (first) texts are kept
                // mutually exclusive, as the dialog itself shows them, and the radio group is updated.
                dialog.viewType = 2
                dialog.getViewTypeBinding().secondText.isSelected = true
                dialog.getViewTypeBinding().firstText.isSelected = false
                // The radio check uses a fixed view id, so it must match the grid option in the
                // dialog's layout.
                dialog.getViewTypeBinding().radioGroup.check(2131364938)
            }

            // The tracker is initialized before the action is logged. The label is the prefix plus
            // actionValue; for example, an actionValue of 3 gives "delete2_ok_y3".
            12 -> {
                UsageTracker.ensureInitialized()
                val dialog = target as DeleteFolderDialog
                UsageTracker.trackAction("delete", "delete2_ok_y" + dialog.actionValue)
                // The ad is shown only when deleteAll (the caller's from-public flag) is set and
                // the top activity is a FragmentActivity. It is shown before the dialog closes and before onConfirm
                // runs.
                if (ActivityStack.getTopActivity() is FragmentActivity && dialog.deleteAll) {
                    val activity = ActivityStack.getTopActivity()
                    SplashFullAdHelper.showSplashAd(activity as FragmentActivity, AdShowType.DELETE, null)
                }
                // Dismiss comes before callback, so the confirm action runs after the dialog is
                // gone.
                dialog.dismiss()
                dialog.callback.invoke()
            }

            13 -> {
                // This is the negative path of the remember dialog, so the label uses the "n"
                // prefix.
                val dialog = target as DeleteWithRememberDialog2
                if (dialog.showTips) {
                    val value = "delete2_ok_n" + dialog.actionValue
                    // Tracking is made ready just before the event is logged.
                    TrackingInit.ensureReady()
                    EventLogger.logWithMessage("delete", "action", value, "SendGA: delete -> ", value)
                }
                // The callback is optional and is always given false. Tracking runs only when
                // showTips is set.
                dialog.onConfirm?.invoke(false)
                dialog.dismiss()
            }

            // Unlike kind 16, the confirm callback runs before the dialog is dismissed.
            14 -> {
                val dialog = target as EmailCheckDialog
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }

            // Only closes the sheet. No callback is invoked.
            15 -> {
                (target as TemporaryFileBottomDialog).dismiss()
            }

            16 -> {
                val dialog = target as NotificationAccessDialog
                // The dialog is dismissed before the access callback is invoked.
                dialog.dismiss()
                dialog.accessCallback.invoke()
            }

            17 -> {
                // The cancel handler runs while the dialog is still open, and the dialog is
                // dismissed afterwards.
                val dialog = target as UnlockConfirmDialog
                dialog.onCancel()
                dialog.dismiss()
            }

            // Always picks the fixed 1.5x speed.
            18 -> {
                (target as VideoSpeedDialog).onSpeedSelected(SPEED_1_5)
            }

            // target is a root view that contains the MyEditText. The !! calls throw if that view
            // is missing.
            19 -> {
                val root = target as View
                val text: CharSequence? = root.findViewById<MyEditText>(2131362626)!!.text
                // An empty field becomes "1". Otherwise the value is parsed and increased by one,
                // and the event is logged unless the value was 10. Examples: "4" logs the event
                // and becomes "5"; "10" becomes "11" without the event. Null text counts as 0, so
                // it logs the event and becomes "1".
                if (text != null && text.length == 0) {
                    root.findViewById<MyEditText>(2131362626)!!.setText("1")
                } else {
                    val current = root.findViewById<MyEditText>(2131362626)!!.text
                    if ((if (current != null) NumberParsing.parseInt(current) else 0) != 10) {
                        EventSender.logEvent("slideshow", "action", "slide_increase_click")
                    }
                    val field: TextView = root.findViewById<MyEditText>(2131362626)!!
                    val value = root.findViewById<MyEditText>(2131362626)!!.text
                    field.text = ((if (value != null) NumberParsing.parseInt(value) else 0) + 1).toString()
                }
            }

            // Five test devices are registered with AdSettings before the ad inspector is opened,
            // in that order.
            20 -> {
                val fragment = target as DebugAdSettingsFragment
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1")
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2")
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3")
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_4")
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_5")
                // requireContext throws if the fragment is not attached.
                val context = fragment.requireContext()
                val listener = SqlStrings(17)
                // Opens the ad inspector through the ads SDK's public call, whose internals this
                // case had copied (the stand-in answers the listener with an error at once).
                MobileAds.openAdInspector(context, listener)
            }

            21 -> {
                // Each tap flips the switch to the opposite of its current state.
                val toggle = (target as FragmentFeatureDebugBinding).switchCompat13
                toggle.isChecked = !toggle.isChecked
            }

            // Shows the first tab's indicator line, hides the other two lines, and then switches
            // to tab 0.
            22 -> {
                val fragment = target as PickerFileFragment
                ViewUtils.show((fragment.requireViewBinding() as FragmentPickerFileBinding).topLine)
                ViewUtils.hide((fragment.requireViewBinding() as FragmentPickerFileBinding).topLine1)
                ViewUtils.hide((fragment.requireViewBinding() as FragmentPickerFileBinding).topLine2)
                fragment.setCurrentTab(0)
            }

            // The branch returns early when there are no folders, when the view is not alive, or
            // when the host is not a SimpleActivity.
            23 -> {
                val fragment = target as PrivateListFragment
                if (fragment.folders.isNullOrEmpty() || !fragment.isViewAlive()) return
                val activity = fragment.activity
                if (activity == null || activity !is SimpleActivity) return
                // With the recycle bin enabled, the plain delete dialog is used. Otherwise the
                // remember dialog is used with fixed texts. Both paths run DispatchAction(0,
                // fragment) on confirm.
                if (AppDatabases.getPreferences(fragment.requireContext()).isUseRecycleBin) {
                    val title = fragment.getString(2131887539)
                    DeleteDialog(activity, true, title, false, false) { DispatchAction(0, fragment).invoke() }
                } else {
                    val message = activity.resources.getString(2131886460)
                    val warning = activity.resources.getString(2131887567)
                    val action = DispatchAction(0, fragment)
                    DeleteWithRememberDialog2(
                        activity, message, warning, 2131886447, true,
                        true, {}, false, false, { action.invoke() }
                    )
                }
            }

            // Decides whether leaving text editing needs the exit callback or can reset straight
            // away.
            24 -> {
                val helper = target as Gallery2TextEditHelper
                val compositeView = helper.compositeEditView
                // The view being edited and every child without sticker text
                val textViews = ArrayList<View>()
                // A child whose tag equals the edit tag is always kept. Any other child is kept
                // only when it has no sticker text; a non-sticker child has null text, so it is
                // kept as well.
                for (i in 0 until compositeView.getIMGView().childCount) {
                    val tag = compositeView.getIMGView().getChildAt(i).tag
                    var candidate: View?
                    if ((tag as? Long) == compositeView.getIMGView().getEditTag()) {
                        candidate = compositeView.getIMGView().getChildAt(i)
                    } else {
                        candidate = compositeView.getIMGView().getChildAt(i)
                        val text = (candidate as? BaseStickerView)?.getImgText()?.text
                        if (!text.isNullOrEmpty()) {
                            candidate = null
                        }
                    }
                    if (candidate != null) {
                        textViews.add(candidate)
                    }
                }

                // Only the edited child can make this true, because every other candidate was kept
                // only when its text was null or empty.
                val hasNonEmptyText = textViews.any { candidate ->
                    val text = (candidate as? BaseStickerView)?.getImgText()?.text
                    !text.isNullOrEmpty()
                }
                if (hasNonEmptyText) {
                    val callback = helper.exitCallback
                    // A callback that returns true consumes the click. A false result or a null
                    // callback falls through to reset.
                    if (callback != null && callback.invoke()) return
                }
                helper.reset()
            }

            // While the fragment is visible, the style flags refresh at most once per
            // refreshSecond, and the palette event is logged each time they do.
            25 -> {
                val fragment = target as ColorFragment
                if (fragment.isUserVisible && fragment.refreshSecond) {
                    fragment.refreshStyleFlags()
                    fragment.refreshSecond = false
                    EventTracking.Logger2.logWithExtras(
                        "edit_general__edit_palette",
                        listOf(fragment.getModeName())
                    )
                }
                if (fragment.context != null) {
                    // userChanged is set even when no dialog ends up shown.
                    fragment.getViewModel().userChanged.setValue(true)
                    // The colour source depends on editType: 1 reads the text colour (-1 when
                    // there is no text), 2 the stroke and 3 the background (both 0 when there is
                    // no text), and any other value uses lastColor.
                    val rawColor = when (fragment.editType) {
                        1 -> fragment.currentText?.color ?: -1
                        2 -> fragment.currentText?.strokeColor ?: 0
                        3 -> fragment.currentText?.backgroundColor ?: 0
                        else -> fragment.lastColor
                    }
                    val firstColorNow = fragment.getBinding().colorView.firstColorNow
                    val hasNoneItem = fragment.getBinding().colorView.colorsChanged
                    val models = fragment.getBinding().colorView.adapterModels
                    if (models != null) {
                        val activity = fragment.activity
                        if (activity != null) {
                            val effectiveColor = rawColor
                            // 0 is mapped to -1 for the live data, for the text, and for the
                            // dialog below. Example: editType 2 with no current text gives 0,
                            // which becomes -1.
                            val palette = if (effectiveColor == 0) -1 else effectiveColor
                            fragment.getViewModel().colorLiveData.setValue(palette)
                            fragment.applyColorToText(palette)
                            // When the picker has a leading custom-colour item (colorsChanged), colorIndex is shifted down
                            // by one and index 0 maps to -1. Example: colorIndex 3 gives 2, and
                            // colorIndex 0 gives -1.
                            val selectedIndex = if (hasNoneItem) {
                                if (fragment.getBinding().colorView.colorIndex == 0) -1 else fragment.getBinding().colorView.colorIndex - 1
                            } else {
                                fragment.getBinding().colorView.colorIndex
                            }
                            val dialogColor = if (effectiveColor == 0) -1 else effectiveColor
                            // StoryPickerHandler gets the unmapped effectiveColor, which may be 0,
                            // while the dialog gets the mapped dialogColor.
                            val paletteDialog = PaletteDialog(
                                activity,
                                selectedIndex,
                                dialogColor,
                                models,
                                StoryPickerHandler(fragment, effectiveColor, firstColorNow),
                                ViewFactoryFunction(fragment, 21)
                            )
                            // The dialog may be null, and ?.show then does nothing.
                            val dialog = paletteDialog.dialog
                            dialog?.show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used only by kind 18.
         */
        private const val SPEED_1_5 = 1.5f
    }
}
