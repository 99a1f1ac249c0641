/*
 * Runs one of several queued editor, navigation, dialog and file actions chosen by an integer
 * kind, with two untyped arguments that invoke casts to what that kind needs. Most branches act
 * and return Unit. The copy/move fallback instead submits per-item work to a shared executor,
 * waits for all of it, and returns whether every item finished without an exception.
 */
package app.dispatch7

import androidx.appcompat.app.AlertDialog
import app.callbacks.TextLayoutUtils
import app.callbacks.sendEvent
import androidx.core.util.Pair as ValuePair
import crash.CrashReporter
import app.dispatch4.MultiTaskFunction
import app.errors.SqlAppender
import app.filter.TaskRunnable
import models.FileDirItem
import app.tasks.CopyMoveTask
import app.util3.AppHelpers
import util.focusAndShowKeyboard
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.elnerex.spananimation.SpanAnimationController
import gallery.hidepictures.photovault.lockgallery.biz.helper.disableScrollingParents
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import photo.crop.CropController
import photo.scale.ViewActionLambda
import java.io.File
import java.util.concurrent.Future

class QueueActionTask(val kind: Int, val first: Any, val second: Any) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Free space is measured on the calling thread and handed, with the activity and
                // callback, to SizeCheckTask on the UI thread. This branch returns before that
                // task runs.
                val freeStorage = AppHelpers.getFreeStorageBytes()
                (first as QuickOrganizeActivity).runOnUiThread(
                    SizeCheckTask(
                        freeStorage,
                        first,
                        second as MultiTaskFunction
                    )
                )
                return Unit
            }

            1 -> {
                (first as CropController).apply {
                    // The crop state is reset to its initial matrix and marked as not animating
                    // before the callback runs.
                    this.displayMatrix = getInitialMatrix()
                    getInitialMatrix()
                    animating = false
                }
                @Suppress("UNCHECKED_CAST")
                (second as () -> Any?).invoke()
                return Unit
            }

            2 -> {
                (first as PhotoEditorView).run {
                    val animBitmap = second as PerspectiveBitmapView
                    // The perspective view is removed and the image and text-sticker layers are
                    // made fully opaque before onSaveStart is called.
                    removeView(animBitmap)
                    imageView.alpha = 1.0F
                    textStickerView.alpha = 1.0F
                    onSaveStart()
                }
                return Unit
            }

            3 -> {
                sendEvent("collage_result", "action", "toast_click")
                val sb = SqlAppender.join(
                    (first as File).absolutePath,
                    "/Collage"
                )
                val activity = second as MediaListActivity
                MediaListActivity.start(activity, sb)
                return Unit
            }

            4 -> {
                val binding = (second as ContentFragment).requireViewBinding() as FragmentContentBinding
                (first as SpanAnimationController).disableScrollingParents(binding.recyclerView)
                return Unit
            }

            5 -> {
                // Reading the Lazy's value creates the binding if it has not been created yet.
                val binding = (second as Lazy<*>).value as DialogCreateNewFolderBinding
                focusAndShowKeyboard(
                    first as AlertDialog,
                    binding.folderNameInput
                )
                return Unit
            }

            6 -> {
                val value = SqlAppender.joinChecked(
                    "delete_permanently_click",
                    (first as DeleteDialog).getSuffix(),
                    "value"
                )
                TextLayoutUtils.logWithMessage("delete", "action", value, "SendGA: delete -> ", value)
                (second as ViewActionLambda).invoke(true)
                return Unit
            }

            else -> {
                val copyMoveTask = first as CopyMoveTask
                @Suppress("UNCHECKED_CAST")
                val pair = second as ValuePair<ArrayList<FileDirItem>, String>
                // pair.first is assigned before pair.second is checked, so a null destination
                // throws after items has already been replaced.
                copyMoveTask.items = pair.first!!
                copyMoveTask.destinationPath = pair.second!!
                copyMoveTask.totalCount = copyMoveTask.items.size
                // The start time is whole seconds since the epoch, truncated to Int.
                copyMoveTask.startTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
                val carrier = mutableListOf<Future<*>>()
                for (item in copyMoveTask.items) {
                    // One TaskRunnable of kind 14 is submitted per item to the shared
                    // CopyMoveTask.executor. With no items nothing is submitted, and the result is
                    // true.
                    val runnable = TaskRunnable(14, copyMoveTask, item)
                    val future = CopyMoveTask.executor.submit(runnable)
                    carrier.add(future)
                }
                var succeeded = true
                // Waits on every future in submission order, blocking the calling thread. A
                // failure is reported and marks the result false but does not stop the waiting, so
                // three items with one failure return false only after all three have finished.
                for (future in carrier) {
                    try {
                        future.get()
                    } catch (thrown: Exception) {
                        val crashReporter = CrashReporter.getInstance()
                        crashReporter.recordException(thrown)
                        succeeded = false
                    }
                }
                return succeeded
            }
        }
    }
}
