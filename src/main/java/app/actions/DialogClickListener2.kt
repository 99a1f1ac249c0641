/*
 * Handles one click by running the branch picked by type against target. Most branches work on a
 * dialog: they run its callback and then dismiss it, or dismiss it and then run the callback. That
 * order decides whether the callback runs while the dialog is still showing. Several branches also
 * send analytics events or post delayed work on a Handler. The listener keeps no state of its own,
 * so every click runs its branch again from the start.
 */
package app.actions

import app.callbacks.SqlStrings
import com.google.android.gms.ads.MobileAds
import android.content.Context
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.aa.bd.view.RateLayout
import com.facebook.ads.AdSettings
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNoticeTipBinder
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryBaseFragment
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.TipDialogHolder
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileDialog
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditDialog
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.fragment.ColorFragment
import app.evronex.FloatingVideoController
import app.events.StartupTask
import app.dispatch.IndexedSupplier
import app.dispatch.ConfigThunk
import app.dispatch3.DispatchRunnable2
import app.callbacks.CallbackDispatcher
import app.callbacks.Analytics
import app.dispatch2.AdError
import logging.AdLog
import app.deferred.MediaDatabase
import app.dialogs.CameraPermissionDialog
import app.dialogs.ColorListDialog
import analytics.EventSender
import app.stats.AppSession
import app.intent.ViewUtils

/**
 * Same dispatch scheme as ScreenClickListener: type selects the branch, and target must match that
 * branch's cast.
 * Left out, as no app code passes it (callers pass 3, 5, 11, 13, 18 and 22): type 21 (an obfuscated
 * editor fragment, me.selnotec a_2 with its s_2 event helper); it now takes the last branch.
 */
class DialogClickListener2(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val source = target as com.my.target.r0
                source.g.a(1, v)
            }
            1 -> {
                val holder = target as FloatingVideoController
                // When an interaction listener is present, cancel() is called and a new
                // TaskRunner(timer, 4) is stored as hideTask and posted 3000 ms out. Each tap
                // schedules a fresh delayed run. With no listener, only the play/pause toggle
                // below runs.
                holder.onInteractionListener?.let { timer ->
                    timer.cancel()
                    val r = app.dispatch6.TaskRunner(timer, 4)
                    timer.hideTask = r
                    timer.handler.postDelayed(r, 3000L)
                }
                val videoBinding = holder.binding
                val videoPlayer = videoBinding.videoView
                val windowModel = holder.viewModel
                // A null play state is treated as PAUSED, so the first tap before any state is set
                // starts playback.
                val state = windowModel.playState.value ?: PlayState.PAUSED
                when (state) {
                    PlayState.PLAYING -> {
                        videoPlayer.pause()
                        windowModel.setPlayState(PlayState.PAUSED)
                        holder.sendPlayEvent("video_play_backgroud_play", "privideo_play_backgroud_play")
                    }
                    PlayState.PAUSED, PlayState.ENDED -> {
                        // An ended video is rewound to position 0 before start(), so the tap
                        // replays it from the beginning instead of starting at the end.
                        if (state == PlayState.ENDED) {
                            videoPlayer.seekTo(0)
                        }
                        videoPlayer.start()
                        windowModel.setPlayState(PlayState.PLAYING)
                        // The event names follow the state before the tap. PAUSED sends the pause
                        // pair even though playback is starting, and ENDED sends the replay pair.
                        holder.sendPlayEvent(
                            if (state == PlayState.PAUSED) "video_play_backgroud_pause" else "video_play_backgroud_replay",
                            if (state == PlayState.PAUSED) "privideo_play_backgroud_pause" else "privideo_play_backgroud_replay"
                        )
                    }
                }
            }
            2 -> {
                val binder = target as PrivateRecoveryNoticeTipBinder
                // The global refreshing flag is set before updateTip(), so the update sees it along
                // with dismissed.
                PrivateRecoveryNotice.refreshPending = true
                binder.dismissed = true
                binder.updateTip()
            }
            3 -> {
                (target as StoryBaseFragment).requireActivity().finish()
            }
            4 -> {
                val holder = target as HeaderEntranceViewHolder
                HeaderEntranceViewHolder.onHideViewsClick(holder, v)
            }
            5 -> {
                val holder = target as TipDialogHolder
                // The dialog is dismissed before onDelete runs, and onDelete still runs when
                // dialog is null.
                holder.dialog?.dismiss()
                holder.onDelete.invoke()
            }
            6 -> {
                val d = target as StoryCloseDialog
                // The order is the reverse of case 5: the confirm callback runs while the dialog
                // is still showing, then the dialog is dismissed.
                d.onConfirm.invoke()
                d.dismiss()
            }
            7 -> {
                val d = target as DeleteWithRememberDialog2
                // The event is sent only when showTips is set. Its name ends in actionValue, so
                // actionValue 2 gives "delete2_ok_n2". The confirm callback is skipped if null and
                // always receives false.
                if (d.showTips) {
                    val event = "delete2_ok_n${d.actionValue}"
                    AppSession.getContext()
                    Analytics.sendEventAndLog("delete", "action", event, "SendGA: delete -> ", event)
                }
                d.onConfirm?.invoke(false)
                d.dismiss()
            }
            8 -> {
                (target as TemporaryFileDialog).dismiss()
            }
            9 -> {
                val d = target as PickDirectoryDialog
                // The current path is saved as a recent directory before the dialog closes, so the
                // saved value is the path shown at the moment of the tap.
                MediaDatabase.saveRecentDirectory(d.currentPath)
                d.dialog.dismiss()
            }
            10 -> {
                val dlg = target as PickMediumDialog
                dlg.dialog.dismiss()
            }
            11 -> {
                val d = target as TemporaryFileDialog
                // Unlike case 8, which only dismisses this dialog type, this branch first runs
                // onSelect.
                d.onSelect.invoke()
                d.dismiss()
            }
            12 -> {
                // Only the target's type is checked; the click does nothing else.
                target as ZLSettingActivity
            }
            13 -> {
                val fragment = target as AdDebugFragment
                // The five test device ids are registered again on every click, before the
                // inspector opens.
                AdSettings.addTestDevice("TEST_DEVICE_ID_1")
                AdSettings.addTestDevice("TEST_DEVICE_ID_2")
                AdSettings.addTestDevice("TEST_DEVICE_ID_3")
                AdSettings.addTestDevice("TEST_DEVICE_ID_4")
                AdSettings.addTestDevice("TEST_DEVICE_ID_5")
                // requireContext() throws if the fragment is not attached, so nothing past the
                // device registration runs in that case.
                val ctx = fragment.requireContext()
                // Opens the ad inspector through the ads SDK's public call, whose internals this
                // case had copied; the listener logs how the inspector closed.
                val callback = SqlStrings(17)
                MobileAds.openAdInspector(ctx, callback)
            }
            14 -> {
                val binding = target as FragmentUiDebugBinding
                val lv = binding.loadingView
                // The loading view is shown at once, and StartupTask(binding, 16) is posted 3000
                // ms later on a Handler bound to the looper of the clicking thread.
                lv.animateShow(true)
                Handler().postDelayed(StartupTask(binding, 16), 3000L)
            }
            15 -> {
                val dlg = target as EditDialog
                // GUESS: EditDialog wires its item clicks itself and keeps no static accessor; the
                // click re-sends the current selection to the holder.
                dlg.notifySelection()
            }
            16 -> {
                (target as CameraPermissionDialog).dismiss()
            }
            17 -> {
                val d = target as PrivateFolderMoreBottomDialog
                // The action callback gets CHANGE_EMAIL before the sheet is dismissed.
                d.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.CHANGE_EMAIL)
                d.dismiss()
            }
            18 -> {
                val d = target as ColorListDialog
                // The selection index is fixed at 5 for this listener.
                d.updateSelection(5)
            }
            19 -> {
                val view = target as VideoGuideView
                // The default style is applied to the guide view before its callback runs.
                ViewUtils.applyDefaultStyle(view)
                view.callback.invoke()
            }
            20 -> {
                // Only the AppCompatActivity cast is inside the try. A Context that is not an
                // AppCompatActivity is printed and ignored, and a non-Context target throws here
                // uncaught. The event is sent only after show() returns normally.
                val ctx = target as Context
                try {
                    val act = ctx as AppCompatActivity
                    TemporaryFileDialog(act, IndexedSupplier(19)).show()
                    AppSession.getContext()
                    EventSender.sendEvent(AppSession.getContext(), "deep_clean", "action", "temporary_files_show")
                    AppSession.getContext()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            22 -> {
                val fragment = target as ColorFragment
                // The palette event is sent once: refreshSecond is cleared after the first send.
                if (fragment.isUserVisible && fragment.refreshSecond) {
                    fragment.refreshStyleFlags()
                    fragment.refreshSecond = false
                    me.selnotec.imaging.EventTracking.Logger2.logWithExtras("edit_general__edit_palette", listOf(fragment.getModeName()))
                }
                // Everything from here on is skipped when the fragment has no context, including
                // the userChanged flag.
                fragment.context?.let {
                    fragment.getViewModel().userChanged.value = true
                    // The starting colour depends on the mode; unknown modes use lastColor. A missing
                    // target falls back to 0, or -1 for fill.
                    val initColor = when (fragment.editType) {
                        3 -> fragment.currentText?.backgroundColor ?: 0
                        2 -> fragment.currentText?.strokeColor ?: 0
                        1 -> fragment.currentText?.color ?: -1
                        else -> fragment.lastColor
                    }
                    val firstColorState = fragment.getBinding().colorView.firstColorNow
                    val hasExtra = fragment.getBinding().colorView.colorsChanged
                    val colors = fragment.getBinding().colorView.adapterModels
                    // The palette opens only when adapterModels and the activity are both
                    // non-null; otherwise only userChanged is set.
                    if (colors != null) {
                        val fm = fragment.activity
                        if (fm != null) {
                            // A 0 start colour becomes -1. In stroke mode with no currentText,
                            // initColor is 0, so -1 is pushed to colorLiveData and applied to the
                            // text.
                            val initial = if (initColor != 0) initColor else -1
                            initial.let { fragment.getViewModel().colorLiveData.value = it; fragment.applyColorToText(it) }
                            val preSelectIndex = if (hasExtra) {
                                // When colorsChanged is set, the stored index is shifted down by
                                // one and 0 maps to -1, so colorIndex 3 preselects 2. Otherwise
                                // colorIndex is used as is.
                                if (fragment.getBinding().colorView.colorIndex == 0) -1 else fragment.getBinding().colorView.colorIndex - 1
                            } else fragment.getBinding().colorView.colorIndex
                            val chooseWithExtra = if (initColor != 0) initColor else -1
                            // The result handler gets the unmodified initColor, which can still be
                            // 0, and not the -1 substitute passed to the palette.
                            val onResult = gallery.hidepictures.photovault.lockgallery.biz.story.StoryPickerHandler(fragment, initColor, firstColorState)
                            val onClearCallback = ConfigThunk(fragment, 23)
                            val sheet = PaletteDialog(fm, preSelectIndex, chooseWithExtra, colors, onResult, onClearCallback).dialog
                            // The dialog property may be null, in which case nothing is shown.
                            sheet?.show()
                        }
                    }
                }
            }
            else -> {
                // The fallback branch uses index 0 for both the checkbox update and the listener
                // notification.
                val r = target as RateLayout
                r.updateCheckBoxes(0)
                r.notifyListener(0)
            }
        }
    }
}
