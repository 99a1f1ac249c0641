/*
 * Maps a view click to one of many fixed actions chosen by kind, casting the target to the type
 * that branch expects. Branches confirm or dismiss dialogs, animate a guide button, delete the
 * selected shape from an image-adjust canvas, undo a video edit step, route the file-manager
 * permission screen, request device-admin rights and switch a colour-picker tab. Any kind without
 * its own branch falls through to toggling a PlayListView animation, so its target must then be a
 * PlayListView. The listener keeps no state of its own; what changes lives on the targets and in
 * static flags.
 */
package app.dispatch6

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.animation.PathInterpolator
import app.dialogs.CameraPermissionDialog
import app.dialogs.ShowHdAdDialog
import app.dialogs.ColorListDialog
import app.callbacks.TextLayoutUtils
import app.callbacks2.MediaPathComparator
import app.factory.DispatchTask
import app.helpers.VersionUtils
import app.helpers.ViewActionTask
import app.holder.AppHolder
import app.items.PlayListView
import app.settings.PinnedFolders
import com.bytedance.sdk.openadsdk.common.fax
import com.google.ads.mediation.moloco.MolocoNativeAd
import com.inmobi.media.Xg
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryDialog
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.FileConflictDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import com.lanbetec.photoeditor.adjust.localAdjust.LayerIdExtractor
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustImageView
import com.lanbetec.photoeditor.adjust.localAdjust.ShapeState
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.fragment.ColorPickerFragment
import java.util.Comparator

/**
 * One click listener; [kind] picks the behaviour for [target]. Kind 9 (the Moloco ad renderer's
 * privacy-link click over its internal ui.h_2) is left out: nothing passes it.
 */
class ViewActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 9, 12 and 15 have no branch of their own and so reach the PlayListView toggle.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val tag = target as com.my.target.u_2
                // Ignores clicks on a disabled view, and does nothing when s is null.
                if (!v.isEnabled) return
                val tracker = tag.s ?: return
                (tracker as com.my.target.A_2.b_2).a(1)
            }
            1 -> {
                val picker = target as CameraPermissionDialog
                // The callback gets true before the dialog is dismissed.
                picker.callback.invoke(true)
                picker.dismiss()
            }
            2 -> (target as ShowHdAdDialog).dismiss()
            3 -> {
                val dialog = target as PrivateFolderMoreBottomDialog
                dialog.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD)
                dialog.dismiss()
            }
            4 -> (target as ColorListDialog).updateSelection(4)
            5 -> {
                val guideView = target as VideoGuideView
                // The completion task is built up front for either path: it runs at once when the
                // layout has no delete button, or is handed to the end action of the button's
                // animation.
                val animComplete = DispatchTask(guideView, 5)

                val deleteBtn = guideView.findViewById<View>(R.id.fl_delete_btn)
                if (deleteBtn == null) {
                    animComplete.invoke()
                } else {
                    // Scales the button to 110% over 300 ms with no delay; PathInterpolator(0.5,
                    // 0, 0.5, 1) is a symmetric ease-in-out curve.
                    deleteBtn.animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setStartDelay(0)
                        .setDuration(300L)
                        .setInterpolator(PathInterpolator(0.5f, 0.0f, 0.5f, 1.0f))
                        .withEndAction(ViewActionTask(4, deleteBtn, animComplete))
                        .start()
                }
            }
            6 -> fax.e(target as fax, v)
            7 -> {
                // Delete the current selected layer from the canvas
                (target as LocalAdjustImageView).apply {
                    // Removes the shape whose id equals selectedId, selects the remaining shape
                    // with the highest id, tells the listener, closes the popup, and the trailing
                    // invalidate() then redraws the view.
                    val oldId: Long = selectedId
                    var oldItem: ShapeState? = null
                    try {
                        val it: Iterator<ShapeState> = shapes!!.iterator()
                        while (it.hasNext()) {
                            val next: ShapeState = it.next()
                            if (next.id == oldId) {
                                // The list is changed directly rather than through the iterator,
                                // so the loop must stop at once; with a fail-fast collection a
                                // further next() would throw ConcurrentModificationException. Only
                                // the first shape with that id is removed.
                                shapes!!.remove(next)
                                oldItem = next
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Select the remaining shape with the highest id
                    var nextSelection: ShapeState? = null
                    // Both branches pick the highest id; Stream needs API 24, so older devices
                    // loop by hand. With ids 3, 7 and 5 left, 7 is selected.
                    if (Build.VERSION.SDK_INT >= 24) {
                        val layerIdExtractor: LayerIdExtractor = LayerIdExtractor()
                        val streamMax =
                            shapes!!.stream().max(Comparator.comparingLong(layerIdExtractor))
                        if (streamMax.isPresent()) {
                            nextSelection =
                                streamMax.get() as ShapeState
                        }
                    } else {
                        for (item in shapes!!) {
                            if (nextSelection == null || item.id > nextSelection.id) {
                                nextSelection = item
                            }
                        }
                    }

                    // Activate the new selection
                    if (nextSelection != null) {
                        // With no shapes left nothing is selected and selectedId keeps the removed
                        // shape's id.
                        selectedId = nextSelection.id
                        select(nextSelection)
                    }

                    // Notify the listener of the removed shape
                    if (shapeListener != null) {
                        // Called even when no shape matched, with null.
                        shapeListener!!.onShapeRemoved(oldItem)
                    }

                    // Notify the listener when no shapes are left
                    if (shapeListener != null && shapes!!.size == 0) {
                        // Fires after onShapeRemoved, only once the list is empty.
                        shapeListener!!.onAllShapesRemoved()
                    }

                    // Dismiss any open popup
                    if (popup != null && popup!!.isShowing()) {
                        popup!!.dismiss()
                    }
                }.invalidate()
            }
            8 -> MolocoNativeAd.a(target as MolocoNativeAd, v)
            10 -> (target as VideoEditEntryDialog).dismiss()
            11 -> {
                val activity = target as VideoEditorActivity
                if (!activity.isBusy()) {
                    val model = activity.viewModel
                    // Nothing happens while the activity is busy or when undoStep returns null;
                    // otherwise the step is tracked, applied and the seek bar's indicator switched
                    // off.
                    val undoRange = model.undoStep(model.historyIndex, model.historyState)
                    if (undoRange != null) {
                        VideoEditTrack.track("video_edit_history_click", "undo")
                        activity.applyStep(undoRange)
                        activity.binding.rangeSeekBar.isIndicatorActivate = false
                    }
                }
            }
            13 -> (target as FileConflictDialog).setResolution(2)
            14 -> {
                val dialog = target as DeleteWithRememberDialog2
                // The analytics event is sent only when the dialog shows its tips. The callback
                // always runs with false before the dialog closes.
                if (dialog.showTips) {
                    // With actionValue 3 the event name is delete2_ok_n3.
                    val actionName = "delete2_ok_n" + dialog.actionValue
                    AppHolder.app
                    TextLayoutUtils.logWithMessage("delete", "action", actionName, "SendGA: delete -> ", actionName)
                }
                val callback = dialog.onConfirm
                callback?.invoke(false)
                dialog.dismiss()
            }
            16 -> {
                val fmActivity = target as ApplyFileManagerActivity
                // The second stage goes to the main screen without checking the permission.
                if (fmActivity.secondStage) {
                    fmActivity.startMainActivity()
                    fmActivity.finish()
                } else if (!VersionUtils.isAndroidR() || Environment.isExternalStorageManager()) {
                    fmActivity.startMainActivity()
                    fmActivity.finish()
                } else {
                    // All-files access is still missing
                    WhyApplyFileManagerDialog(fmActivity, { MediaPathComparator(fmActivity, 22)(it) })
                }
            }
            17 -> {
                val activity = target as UninstallProtectionActivity
                // The event name appends the value of pageFrom.
                val actionName = "private_protect_on_click_" + activity.pageFrom.value
                TextLayoutUtils.logWithMessage("private_protect", "action", actionName, "SendGA: private_protect -> ", actionName)
                try {
                    val componentName = ComponentName(activity, DeviceManagerReceiver::class.java)
                    // Standard device-admin request: the extras name DeviceManagerReceiver and
                    // give a formatted string resource as the explanation, and the result comes
                    // back with request code 30001.
                    val action = Intent("android.app.action.ADD_DEVICE_ADMIN")
                    action.putExtra("android.app.extra.DEVICE_ADMIN", componentName)
                    val packageName = activity.getString(2131887738, activity.getString(2131886164))
                    action.putExtra("android.app.extra.ADD_EXPLANATION", packageName)
                    activity.startActivityForResult(action, 30001)
                } catch (e: Throwable) {
                    // Any failure to build or start the intent is printed, not rethrown.
                    e.printStackTrace()
                }
                // Cleared whether or not the request started.
                PinnedFolders.enabledFlag = false
            }
            18 -> {
                val fragment = target as ColorPickerFragment
                // needsReloadSecond acts as a one-shot: the event is logged on the first click
                // after it is set, then cleared.
                if (fragment.needsReloadSecond) {
                    fragment.needsReloadSecond = false
                    EventTracking.Logger2.logEvent("edit_array__edit_array_align_mid")
                }
                // userChanged is set before the tab and alignment change, and alignment becomes 1
                // on every click.
                fragment.viewModel.userChanged.setValue(true)
                fragment.selectTab(1)
                fragment.viewModel.alignment.setValue(1)
            }
            19 -> Xg.a(target as (View) -> Unit, v)
            else -> PlayListView.toggleAnimation(target as PlayListView, 2)
        }
    }
}
