/*
 * Runs one UI step chosen by kind and returns Unit. Each branch casts target and payload to the
 * types that step needs, so a caller must pass the pair that matches its kind or the cast throws.
 * Kinds 0 and 1 restore two editor views after a perspective overlay. Kind 2 closes the editor
 * with a result, kinds 3 and 6 pass a measured height or a keyboard request on, kinds 4 and 5
 * update or delete media, and kind 7 styles a dialog window. Any other kind opens a debug file
 * browser entry.
 */
package com.lanbetec.photo.component.edit.composite.view

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import app.deferred.ActivityCallbackTask
import app.deferred.MediaDatabase
import app.deferred.UiTask
import app.events.ErrorLogger
import app.imaging.ImageViewUtils
import app.intent.ResourcesHelper
import app.stats.GestureListener
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.PropertiesDialogRunnable
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText
import java.io.File
import kotlin.jvm.internal.Ref

/** Runs one of several small UI actions, chosen by [kind], on [target] and [payload]. */
class CompositeEditAction(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val marker = CompositeEditView.DEFAULT_ZERO
                val view = target as CompositeEditView
                // Both image layers are made visible and opaque before the overlay in payload is
                // removed, so the content shows again once the perspective view is gone.
                view.getIMGView().visibility = View.VISIBLE
                view.imageView.alpha = 1.0F
                view.getIMGView().alpha = 1.0F
                view.imageView.visibility = View.VISIBLE
                view.removeView(payload as PerspectiveBitmapView)
                // V is set only while the sticker group holds at least one child; with no stickers
                // it keeps whatever value it had.
                if (view.compositeImageGroup.stickerGroup.childCount > 0) {
                    view.getIMGView().V = true
                }
                return Unit
            }
            1 -> {
                val defaultEditModeSafeArea = PhotoEditorView.DEFAULT_EDIT_MODE_SAFE_AREA
                val view = target as PhotoEditorView
                // This is the same restore as kind 0, for the photo editor view, but the check at
                // the end counts the IMG view's own children, and onLayoutReady runs last, after
                // the overlay is removed and the alphas are reset.
                ImageViewUtils.showView(view.getIMGView())
                view.removeView(payload as PerspectiveBitmapView)
                view.imageView.alpha = 1.0F
                view.textStickerView.alpha = 1.0F
                if (view.getIMGView().childCount > 0) {
                    view.getIMGView().V = true
                }
                view.onLayoutReady()
                return Unit
            }
            2 -> {
                val intent = Intent()
                intent.putExtra("path", target as String)
                val activity = payload as EditorActivity
                // -1 is Activity.RESULT_OK, so the caller receives the edited path under the
                // "path" extra; finish() then closes the editor.
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            3 -> {
                val defaultCleanType = CleanSelectActivity.DEFAULT_CLEAN_TYPE
                // Reads the top bar's measured height, which is 0 if the bar has not been measured
                // yet, and passes it to the Int callback in target.
                val height = ((payload as CleanSelectActivity).requireViewBinding() as ActivityCleanSelectBinding)
                    .topBar.measuredHeight
                (target as (Int) -> Unit).invoke(height)
                return Unit
            }
            4 -> {
                val sentinel = MediaListActivity.companionMarker
                val activity = target as MediaListActivity
                // Re-lists the folder in payload (a copy or move's destination) and stores its
                // entry in the media database.
                MediaDatabase.updateFolderEntry(activity, payload as String)
                return Unit
            }
            5 -> {
                val list = target as List<String>
                val size = list.size
                val activity = payload as MediaListActivity
                val progressDialog = ProgressDialog(activity)
                // Starts the dialog at 0 of the list size. For an empty list the loop is skipped
                // and only the final task is queued.
                progressDialog.updateProgress(0, size)
                val ref = Ref.IntRef()
                for (s in list) {
                    // Every posted runnable shares one IntRef, so they all see the same counter.
                    // The post for a path is made before that path's delete call.
                    activity.runOnUiThread(PropertiesDialogRunnable(ref, size, progressDialog))
                    app.helpers.deleteFile(activity, s)
                }
                val uiTask = UiTask(5, activity, progressDialog)
                // The UiTask gets the same activity and progress dialog and is queued once, after
                // the loop has issued a delete for every path.
                ErrorLogger.execute(ActivityCallbackTask(0, activity, uiTask))
                return Unit
            }
            6 -> {
                // Reading value creates the dialog binding on first use, so the input view exists
                // before the keyboard is shown for it.
                val folderName: ClearEditText = (payload as Lazy<DialogCreateNewFolderBinding>).value.folderNameInput
                GestureListener.showKeyboard(target as androidx.appcompat.app.AlertDialog, folderName)
                return Unit
            }
            7 -> {
                // The select dialog (target) exists nowhere; its dialog's own context gives the same
                // app resources.
                val resources: Resources = (payload as Dialog).context.resources
                val drawable: Drawable = ResourcesHelper.getDrawable(resources, 2131231060, 0)
                val dialog: Dialog = payload as androidx.appcompat.app.AlertDialog
                val window: Window? = dialog.window
                if (window != null) {
                    window.setBackgroundDrawable(drawable)
                }
                val requiredWindow = dialog.window!!
                requiredWindow.setSoftInputMode(3)
                return Unit
            }
            else -> {
                (target as DebugFileBrowserFragment).onEntryClick(DebugFileBrowserFragment.FileEntry(payload as File))
                return Unit
            }
        }
    }
}
