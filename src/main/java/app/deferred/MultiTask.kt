/*
 * Runs one of several unrelated gallery, editor and story jobs, picked by the kind code and
 * reading its inputs from three untyped slots that each branch casts to what it needs. The
 * secondary constructors put their arguments into those slots in a different order, so what first,
 * second and third mean changes with the kind; the story-player constructor does not store its
 * StoryPropertyHelper. Kinds 0 and 2 do their work where they are invoked and then post their
 * results to the UI thread through runOnUiThread. Kinds 1, 3 and 4 change views and dialogs
 * directly, and every branch returns Unit.
 */
package app.deferred

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.callbacks3.DeferredActionRunnable
import crash.CrashReporter
import app.dispatch3.ActionRunnable
import app.dispatch3.DispatchRunnable
import app.dispatch3.DispatchRunnable2
import logging.ExceptionLogger
import app.events.Analytics
import app.events.ErrorLogger
import app.gallery.model.FolderItem
import app.util5.DrawableUtils
import app.io.StreamUtils
import app.files.model.MediaItem
import app.ui.DialogUtils
import views.ImageViewUtils
import com.lanbetec.photoeditor.view.DualPreviewView
import com.lanbetec.photoeditor.view.PhotoEditorView
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPropertyHelper
import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.RecycleBinDeleteAction
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ResizeImageDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import java.io.File
import java.io.FileInputStream

/**
 * The slots are checked only when invoke casts them, so a slot of the wrong type for a kind throws
 * ClassCastException at that point, not when the object is built.
 */
class MultiTask(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) : Function0<Any?> {

    // kind 2: reads the video metadata for the story player
    constructor(propertyHelper: StoryPropertyHelper, activity: StoryPlayerActivity, s: String, lazy: Lazy<*>) :
        this(activity, 2, s, lazy)

    // kind 3: selects the pending directory in the picker
    constructor(dialog: PickDirectoryDialog, pendingPath: ArrayList<*>, adapter: ArrayList<*>) :
        this(pendingPath, 3, dialog, adapter)

    override fun invoke(): Any? = when (kind) {
        // compares the total size of the items with the available space
        0 -> {
            // The available space is read once, before any item size is computed, and the total is
            // compared against that single reading.
            val l = Analytics.getAvailableSpace()
            val multiMediaItems = first as ArrayList<*>
            val this_ = second as Activity
            // Each item's size is computed with the database's show-hidden setting, so hidden
            // files count toward the total only when that setting is on.
            val itemSizes_0 = multiMediaItems.map { item ->
                (item as MediaItem).calculateSize(this_.applicationContext, MediaDatabase.getInstance(this_).isShowHidden)
            }
            val l3 = itemSizes_0.sum()
            val callback = third as RecycleBinDeleteAction

            // This check keeps a margin of 20. With 1000 available, a total of 990 shows the
            // dialog because 990 is greater than 980, while a total of 980 takes the else path.
            if (l3 > l - 20) {
                // The available space goes in as fileSize and the total as sizeOffset, so the
                // dialog shows 1000 and 1010 for the numbers above.
                this_.runOnUiThread(FileSizeNotifier(this_, l, l3))
                // This runnable is posted after the notifier, so on the UI thread the dialog is
                // shown before the callback gets action 1.
                this_.runOnUiThread(ActionRunnable(callback, 1))
            } else {
                this_.runOnUiThread(DispatchRunnable2(callback, 2))
            }
            Unit
        }
        // shows the bitmap in the preview instead of the editor image
        1 -> {
            // The editor's own image is hidden and made transparent, and the preview gets the
            // bitmap while its alpha is still 0.
            val this_ = first as PhotoEditorView
            ImageViewUtils.hide(this_.getIMGView())
            this_.onPreviewPrepared()
            this_.imageView.setAlpha(0.0f)
            val preview = second as DualPreviewView
            preview.setAlpha(0.0f)
            preview.setImage(third as Bitmap)
            Unit
        }
        // reads size, duration and mime type of the video
        2 -> {
            val activity = first as StoryPlayerActivity
            val path = second as String
            // This retriever is released in the outer finally block on every path, including when
            // an exception escapes.
            val retriever = MediaMetadataRetriever()
            val videoInfo: Triple<Point?, Int?, String?> = try {
                // If the file cannot be opened, fis stays null and the retriever gets no data
                // source, so its later reads fall into their catch blocks or return null.
                val fis = try {
                    FileInputStream(File(path).absolutePath)
                } catch (e: Exception) {
                    null
                }
                try {
                    if (fis != null) retriever.setDataSource(fis.fd)
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }

                // Values from loadVideoInfo come first; the retriever only fills in a duration
                // that is not positive or a point that is null.
                var (duration, point) = StoryPropertyHelper.loadVideoInfo(activity, path)
                val seconds: Int? = try {
                    // Milliseconds are turned into whole seconds with a floor of one second: 500
                    // ms becomes 1 and 2500 ms becomes 2. If that value is missing, the !! throws
                    // and seconds becomes null.
                    if (duration <= 0) {
                        val millis = retriever.extractMetadata(9)!!.toLong()
                        duration = (maxOf(millis, 1000L) / 1000).toInt()
                    }
                    duration
                } catch (e: Exception) {
                    null
                }
                val mimeType: String? = try {
                    retriever.extractMetadata(12)
                } catch (e: Exception) {
                    null
                }
                // The stream is closed in this branch's finally block, or in the else branch
                // below, so it gets closed whether or not a point was already known.
                if (point == null) {
                    try {
                        val w = retriever.extractMetadata(18)?.toIntOrNull()
                        val h = retriever.extractMetadata(19)?.toIntOrNull()
                        point = if (w != null && h != null) Point(w, h) else null
                    } catch (e: Exception) {
                    } finally {
                        if (fis != null) StreamUtils.closeQuietly(fis)
                    }
                    if (point == null) {
                        try {
                            if (path.startsWith("content://", ignoreCase = true)) {
                                val descriptor = activity.contentResolver.openFileDescriptor(Uri.parse(path), "r")
                                val fd = descriptor?.fileDescriptor
                                val uriRetriever = MediaMetadataRetriever()
                                try {
                                    uriRetriever.setDataSource(fd)
                                    val w = uriRetriever.extractMetadata(18)?.toIntOrNull()
                                    val h = uriRetriever.extractMetadata(19)?.toIntOrNull()
                                    point = if (w != null && h != null) Point(w, h) else null
                                } finally {
                                    descriptor?.close()
                                    uriRetriever.release()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    if (fis != null) StreamUtils.closeQuietly(fis)
                }
                Triple(point, seconds, mimeType)
            } catch (e: Exception) {
                e.message
                CrashReporter.getInstance().recordException(e)
                Triple(null, null, null)
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                    ExceptionLogger.log(e, e)
                }
            }
            val (point, seconds, mimeType) = videoInfo
            // The point, seconds, mime type and the Lazy from the third slot are handed to the UI
            // thread together.
            activity.runOnUiThread(DispatchRunnable(point, seconds, mimeType, third as Lazy<*>, 3))
            Unit
        }
        // selects the directory that matches the pending path, else the last one
        3 -> {
            val dialog = second as PickDirectoryDialog
            // Nothing happens unless a scroll is pending. With an empty folder list the pending
            // path and flag stay as they are, so a later call can still apply them.
            if (dialog.pendingScroll) {
                val list = first as ArrayList<*>
                if (list.size > 0) {
                    // A path with no match selects the last folder, so a list of 5 with no match
                    // selects index 4.
                    var index = list.indexOfFirst { (it as FolderItem).path == dialog.pendingPath }
                    if (index == -1) {
                        index = list.size - 1
                    }
                    val adapter = dialog.adapter
                    // Each selected DirectoryModel is disabled and redrawn at its position in the
                    // third-slot list before the new index is selected.
                    for (item in adapter.getSelectedItems()) {
                        if (item is DirectoryModel) {
                            item.enabled = false
                            adapter.notifyItemChanged((third as ArrayList<*>).indexOf(item))
                        }
                    }
                    adapter.setItemSelected(index, true)
                    dialog.updateDirs(adapter.selectedCount)
                    dialog.viewBinding.recyclerView.layoutManager?.scrollToPosition(index)
                    // Clearing the flag and the path makes the selection and scroll happen once
                    // per pending request.
                    dialog.pendingScroll = false
                    dialog.pendingPath = ""
                }
            }
            Unit
        }
        // sets the dialog background and shows the keyboard for the input
        4 -> {
            val this_ = (first as ResizeImageDialog).activity.resources
            // The drawable comes from the dialog's activity resources. If the dialog has no
            // window, the background is not set, but the keyboard is still shown for the height
            // input.
            val drawable = DrawableUtils.getDrawable(this_, 2131231060, null)
            val dialog = second as androidx.appcompat.app.AlertDialog
            dialog.window?.setBackgroundDrawable(drawable)
            DialogUtils.showKeyboard(dialog, (third as DialogResizeImageWithPathBinding).heightInput)
            Unit
        }
        else -> {
            (first as Function0<*>?)?.invoke()
            // Any kind other than 0 to 4 comes here. The optional callback in first runs before a
            // LazyValueTask is handed to ErrorLogger.execute, and the follow-up runnable is posted
            // only when the fragment still has an activity.
            val path = third as String
            val fragment = second as PhotoFragment
            ErrorLogger.execute(LazyValueTask(5, fragment, path))
            fragment.activity?.runOnUiThread(DeferredActionRunnable(fragment, 21))
            Unit
        }
    }
}
