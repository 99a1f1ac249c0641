/*
 * A one-argument function object that runs one of twenty-one unrelated handlers on target, picked
 * by value, with obj as the input given at call time. Each branch casts target, and obj where it
 * reads it, to the type it needs, so a mismatch throws a ClassCastException. Most branches update
 * views or view models and log an event, then return Unit. Branch 3 returns a LiveData, and
 * branches 2 and 16 to 19 return whatever their helper returns.
 */
package com.lanbetec.photo.component.edit.composite.view

import analytics.EventSender
import android.graphics.Path
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.room.ActionDispatchFunction
import app.cache.util.ColorResolver
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectPicker
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Eh
import com.inmobi.media.I2_2
import com.inmobi.media.Jc_2
import com.inmobi.media.c6_2
import com.inmobi.media.kk
import com.inmobi.media.l1_2
import com.inmobi.media.o4_2
import com.bramerel.edit.collage.collage.CollageViewModel
import com.bramerel.edit.collage.collage.StitchFragment
import com.bramerel.edit.neweditor.crop.RotateFragment
import com.bramerel.edit.neweditor.draw.DrawingHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizePopup
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import logging.AppLogger
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import app.holder.AppHolder
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.Gallery2TextEditHelper as j_2
import app.dialogs.CameraPermissionDialog
import app.settings.ErrorReporter
import analytics.EventLogger
public class DispatchLambda(private val target: Any?, private val value: Int) : (Any?) -> Any? {

   public override operator fun invoke(obj: Any?): Any? {
      return when (this.value) {
         // Stores obj as the text operation's composeState; nothing is stored when textOperation
         // is null.
         0 -> {
            (this.target as DetachAction.DetachText).textOperation?.composeState = obj as SparseArray<android.os.Parcelable>
            Unit
         }
         // Accepts obj and ignores it.
         1 -> Unit
         2 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a.a(
            this.target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2,
            obj as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
         )
         3 -> {
            // getOrNull keeps an out-of-range index from throwing. With three layouts, index 5
            // yields an empty MutableLiveData with no value set, while index 1 yields one already
            // holding the second layout.
            val layout = (this.target as CollageViewModel).layouts.getOrNull(obj as Int)
            if (layout != null) MutableLiveData(layout) else MutableLiveData<PuzzleLayout>()
         }
         4 -> {
            val fragment = this.target as StitchFragment
            // Marks the first option unselected and the second selected, each with its own colour
            // and icon, so the pair reads as a toggle with the second option chosen.
            fragment.binding.firstTextView.setTextColor(ColorResolver.getColor(2131100925))
            fragment.binding.firstTextView.isSelected = false
            fragment.binding.firstTextView.setCompoundDrawables(null, StitchFragment.getLayoutIcon(false), null, null)
            fragment.binding.secondTextView.setTextColor(ColorResolver.getColor(2131099832))
            fragment.binding.secondTextView.isSelected = true
            fragment.binding.secondTextView.setCompoundDrawables(null, StitchFragment.getOrientationIcon(true), null, null)
            // The model is scoped to the activity, so other fragments of the same activity that
            // read this CollageViewModel see index 0 and the "_vertical" suffix.
            val model = ViewModelProvider(fragment.requireActivity()).get(CollageViewModel::class.java)
            model.selectIndexLiveData.value = 0
            model.orientationSuffix = "_vertical"
            AppHolder.app
            EventSender.send(AppHolder.app, "collage_detail", "action", "stitch_select_way_vertical")
            AppLogger.log("SendGA: collage_detail -> stitch_select_way_vertical")
            Unit
         }
         5 -> {
            val fragment = this.target as RotateFragment
            // While the crop view is animating (its crop item holds a rotate animator), the tap is
            // dropped entirely: no rotation and no event.
            if (fragment.photoEditor?.editor?.editorView?.cropView?.item?.rotateAnimator == null) {
               EventLogger.log("edit_crop", "action", "left_click")
               // Turns left as the fragment's own rotate-left button does; the fragment has no
               // crop listener to tell.
               fragment.photoEditor?.editor?.rotateCrop(-90f)
            }
            Unit
         }
         6 -> {
            // Redo for drawing: moves the last undone drawing action back, drops any stroke in
            // progress, redraws, then copies the panel's button states into the helper.
            val helper = this.target as DrawingHelper
            helper.editorProvider.editor.getUndoFlow()?.value?.size
            val editor = helper.editorProvider.editor
            editor.getRedoFlow()?.value?.size
            EventLogger.log("edit_draw", "action", "draw_redo")
            // The cast throws if the editor is not a RealPhotoEditor. The drawing part is skipped
            // when there is no drawing manager or no drawing view, but the button states are still
            // copied.
            val realEditor = editor as RealPhotoEditor
            val manager = realEditor.drawingManager
            if (manager != null) {
               val drawView = manager.photoEditorView.drawingImageView
               if (drawView != null) {
                  val renderer = drawView.drawContext
                  val actions = renderer.actions
                  actions.value.size
                  val redoActions = renderer.redoActions
                  // Move the last undone action back onto the drawn actions
                  if (redoActions.value.isNotEmpty()) {
                     val action = redoActions.value.last()
                     action.style.name
                     // Example: with actions [a, b] and redoActions [c, d], d is taken, leaving
                     // redoActions [c] and actions [a, b, d]. Each list gets a new value rather
                     // than being changed in place.
                     redoActions.value = redoActions.value.dropLast(1)
                     actions.value = actions.value + action
                  }
                  // A new Path and an empty pendingPoints drop any half-drawn stroke before the
                  // redraw is requested.
                  renderer.path = Path()
                  renderer.pendingPoints = LinkedHashSet()
                  DrawingRenderer.checkThread()
                  actions.value.size
                  redoActions.value.size
                  renderer.requestRender()
                  drawView.invalidate()
               }
            }
            realEditor.getUndoFlow()?.value?.size
            realEditor.getRedoFlow()?.value?.size
            val panel = helper.operatorPanel
            // The flags are read from the panel's ivRedo and ivUndo views as they stand after the
            // redo, not worked out from the action lists.
            helper.redoEnabled = panel.viewBinding.ivRedo.isEnabled
            helper.undoEnabled = panel.viewBinding.ivUndo.isEnabled
            Unit
         }
         7 -> {
            val activity = this.target as CleanSelectActivity
            activity.viewModel
            val titleResId = activity.cleanType
            val category: String
            val action: String
            // cleanType is compared with three resource ids to pick the event category and action.
            // Any other value is logged as the screenshot clean.
            if (titleResId == 2131886736) {
               category = "clean_similar"
               action = "similar_delete_click"
            } else if (titleResId == 2131887299) {
               category = "clean_bigvideo"
               action = "bigvideo_delete_click"
            } else if (titleResId == 2131886527) {
               category = "clean_bin"
               action = "bin_delete_click"
            } else {
               category = "clean_screenshot"
               action = "screenshot_delete_click"
            }
            EventLogger.log(category, "action", action)
            // The delete goes to the content fragment with a null argument. If there is no content
            // fragment, the event is still logged but nothing is deleted.
            activity.contentFragment?.handleDeleteAction(null)
            Unit
         }
         8 -> {
            val popup = this.target as OrganizePopup
            // The popup is closed first, so onConfirm runs with the popup already dismissed.
            popup.dismiss()
            popup.callback.onConfirm()
            Unit
         }
         9 -> {
            val activity = this.target as ImgSelectActivity
            // The camera-permission answer (EventDispatcher kind 4 does the same): true goes on to the
            // folder access for the recent photos; false shows the camera permission dialog, and any
            // failure there is reported rather than thrown.
            if (obj as Boolean) {
               activity.handleSafPermission(activity.recentPhotosPath, ImgSelectPicker(activity))
            } else {
               runCatching {
                  val dialog = CameraPermissionDialog(activity, ActionDispatchFunction(activity, 14))
                  activity.cameraDialog = dialog
                  dialog.show()
                  // permissionCallback is cleared only if show() returned without throwing.
                  activity.permissionCallback = null
               }.exceptionOrNull()?.let { ErrorReporter.report(it) }
            }
            Unit
         }
         10 -> {
            // Only a true obj makes the call, with false and null as its arguments; false does
            // nothing.
            if (obj as Boolean) {
               (this.target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w_2)
                  .invoke(false, null)
            }
            Unit
         }
         11 -> {
            val fragment = this.target as VideoFragment
            // Logs the single tap with the fragment's tag, then handles it as a screen touch.
            LogUtils.log(fragment.logTag + " mBrightnessSideScroll singleTap")
            fragment.onScreenTouched()
            Unit
         }
         12 -> {
            // obj is a count of seconds. It is turned into text before formatting, so 30 gives the
            // title, a space, and the format string filled with "30" in parentheses.
            val seconds = obj as Int
            val activity = this.target as EmailVerifyActivity
            val title = activity.getString(2131887334)
            val format = activity.getString(2131887818)
            (activity.binding as ActivityEmailVerifyBinding).btnSendCode.text =
               "$title (${String.format(format, seconds.toString())})"
            Unit
         }
         13 -> {
            val input = obj as String
            val dialog = this.target as EditQuestionDialog
            // Only the WANT_FEATURES view keeps the typed text and ties the question label to it.
            // Empty input disables the label at half opacity; any character enables it at full
            // opacity. Every other view type always stores an empty string.
            if (dialog.viewType == EditQuestionDialog.ViewType.WANT_FEATURES) {
               dialog.binding.questionLabel.isEnabled = input.isNotEmpty()
               dialog.binding.questionLabel.alpha = if (input.isNotEmpty()) 1.0f else 0.5f
               dialog.inputContent = input
            } else {
               dialog.inputContent = ""
            }
            Unit
         }
         14 -> {
            (this.target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.DELETE)
            Unit
         }
         15 -> {
            // Runs only when obj is true. The panel's current page picks what is reset: page 3
            // turns off the text stroke and sets its colour to 0, page 4 turns off the background
            // and sets its colour to 0, and any other page changes nothing.
            if (obj as Boolean) {
               val textHelper = this.target as j_2
               val text: IMGText? = textHelper.compositeEditView.getIMGView().textView?.imgText
               when (textHelper.bottomPanel.vpFun.currentItem) {
                  3 -> {
                     text?.isStrokeEnable = false
                     text?.strokeColor = 0
                  }
                  4 -> {
                     text?.isBackgroundEnable = false
                     text?.backgroundColor = 0
                  }
               }
               // The same IMGText object is assigned back through the textView's imgText setter
               // after the change. Nothing is assigned when the view or its text is null.
               if (text != null) {
                  textHelper.compositeEditView.getIMGView().textView?.imgText = text
               }
            }
            Unit
         }
         // Branches 16 to 19 hand target and obj straight to helper functions and return their
         // results.
         16 -> Eh.a(this.target as Set<*>, obj as o4_2)
         17 -> Jc_2.h(this.target as Jc_2, obj as InMobiNative)
         18 -> kk.a(this.target as kk, obj as I2_2)
         19 -> l1_2.a(this.target as l1_2, obj as c6_2)
         else -> {
            (this.target as ShareView).share("com.instagram.android")
            Unit
         }
      }
   }
}
