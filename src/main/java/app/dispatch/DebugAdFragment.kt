/*
 * Runs one of several small UI or data tasks chosen by kind, casting target and argument to the
 * types each branch needs. Most branches apply a result to a view or dialog: restoring sticker
 * geometry, delivering a bitmap, opening a link or showing a dialog. Kind 7 moves cached media
 * paths in the database, and kinds 10 and 11 share a progress dialog through a Ref.ObjectRef: 11
 * creates and stores it, 10 dismisses it and reports failure. Branches that touch views must run
 * on the UI thread.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.actions.LinkLauncher
import app.dispatch6.LocaleFormatFactory
import app.actions.UrlResolver
import app.callbacks2.UiRunnable
import app.deferred.MediaDatabase
import app.dialogs.FreeSpaceDialogHelper
import app.dialogs.ModifyFailedDialog
import app.lambda.ActionInvoker
import entities.DateTakenEntity
import app.util3.ListChunker
import categories.Category
import categories.CategoryListener
import com.lanbetec.photoeditor.RealPhotoEditor
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SelectDialog
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import imageload.ImageLoadTask
import kotlin.jvm.internal.Ref
import me.selnotec.imaging.view.IMGStickerView
/**
 * A Runnable whose action is chosen by kind. The types of target and argument depend on the
 * branch, and a mismatch throws a ClassCastException.
 * Kinds 1, 2 and 4 with its constructor (media3 audio / error / load-event dispatch, this$0,
 * I_2), 15 with addPending (Firebase components lazy-set provider) and the old else branch
 * (media3 decoder counters, this$0) are left out: nothing passes them.
 */
class DebugAdFragment(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * Kinds with no branch fall through to the empty else and do nothing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val editorSavedState = argument as EditorSavedState
                val stickerView = target as IMGStickerView
                // Copies the saved bounds, position and rotation first and only then makes the
                // sticker visible, so it never appears in its old place.
                stickerView.left = editorSavedState.left
                stickerView.top = editorSavedState.top
                stickerView.x = editorSavedState.positionX
                stickerView.y = editorSavedState.positionY
                stickerView.rotation = editorSavedState.rotation
                stickerView.visibility = View.VISIBLE
            }
            3 -> {
                val loadTask = target as ImageLoadTask
                // The task is marked loaded before the callback fires, so the callback already
                // sees it as loaded; a null bitmap is passed through unchanged, with false.
                loadTask.loaded = true
                val bitmap = argument as Bitmap?
                loadTask.callback.onBitmapLoaded(bitmap, false)
            }
            5 -> {
                // The ad link's valid url, as app.dispatch6.ActionRunnable kind 0 reads it.
                val link = LocaleFormatFactory.buildUrl(target as String?, true)
                // When no valid URL can be built from the target string, nothing is opened.
                if (link != null) {
                    UrlResolver().resolve(argument as Context, link, null, null)
                }
            }
            6 -> (target as LinkLauncher).launch(argument as Context)
            7 -> {
                // Kind 7: the target maps old paths to new paths and is emptied as rows are
                // matched. Cached rows found for each chunk of keys are moved to their new paths,
                // and whatever is left afterwards has no cached row, so its new paths are inserted
                // fresh. Example: {a→a2, b→b2} with a cached row only for a moves a to a2, leaving
                // {b→b2}, so b2 is inserted.
                val pathMap = target as HashMap<String, String>
                val keys = pathMap.keys
                val iterator = ListChunker.partitionInHundreds(keys.toList()).iterator()
                val ctx = argument as Context
                while (iterator.hasNext()) {
                    val paths = iterator.next()
                    val list = MediaDatabase.getPathCacheDao(ctx).getByPaths(paths)
                    val mutableList = ArrayList<DateTakenEntity>()
                    // The old path of each rewritten row, by index: the DAO moves a row by its old path.
                    val oldPaths = ArrayList<String>()
                    for (dateTakenEntry in list) {
                        // remove yields null for a row whose path is not or no longer in the map,
                        // so it is skipped and never updated twice.
                        val newPath = pathMap.remove(dateTakenEntry.fullPath) ?: continue
                        oldPaths.add(dateTakenEntry.fullPath)
                        dateTakenEntry.fullPath = newPath
                        mutableList.add(dateTakenEntry)
                    }
                    if (mutableList.isNotEmpty()) {
                        // DateTakenDao has no list update: each row moves with updatePath, keeping its names.
                        mutableList.forEachIndexed { i, row -> MediaDatabase.getPathCacheDao(ctx).updatePath(oldPaths[i], row.fullPath, row.filename, row.parentPath) }
                    }
                }
                // Read only after every chunk is processed, so it holds just the new paths whose
                // old path had no cached row.
                val remainingPaths = pathMap.values.toMutableList()
                if (remainingPaths.isNotEmpty()) {
                    MediaDatabase.insertPathEntries(ctx, remainingPaths)
                }
            }
            8 -> {
                // Kind 8 hands the category straight to the listener on whatever thread runs this.
                val category = argument as Category
                (target as CategoryListener).onCategory(category)
            }
            9 -> {
                val imageView = (target as RealPhotoEditor).editorView.imageView
                val bitmap = argument as Bitmap?
                imageView.setImage(bitmap!!)
            }
            10 -> {
                // The ref is empty when kind 11 has not run on it; then nothing is dismissed but
                // the failure dialog is still shown.
                val progressDialog = (target as Ref.ObjectRef<*>).element as ProgressDialog2?
                progressDialog?.dismissSafely()

                // The button needs no work beyond the dismiss (as app.task.MultiTaskRunnable kind 4).
                val clickListener: () -> Unit = {}
                val activity = argument as BaseSimpleActivity
                ModifyFailedDialog(activity, clickListener).show()
            }
            11 -> {
                // Kind 11 only builds the dialog from the pager's activity and stores it in the
                // shared ref for kind 10 to dismiss; it is not shown here.
                val activity = (argument as ContentPager).activity
                val progressDialog = ProgressDialog2(activity)
                (target as Ref.ObjectRef<Any?>).element = progressDialog
            }
            12 -> {
                val activity = target as CleanResultActivity
                // Showing a dialog on a destroyed activity fails, so the branch returns quietly
                // then, and also when there is no title.
                if (!activity.isDestroyed) {
                    val errTitle = argument as String?
                    if (errTitle != null) {
                        FreeSpaceDialogHelper.show(activity, errTitle)
                    }
                }
            }
            13 -> {
                val activity = (target as SelectDialog).activity
                // The view passed in must contain R.id.folder_filter, or the non-null assertion
                // throws.
                val editText: EditText = (argument as View).findViewById<EditText>(R.id.folder_filter)!!
                try {
                    // post queues UiRunnable kind 2 to run later on the UI thread; any exception
                    // from posting is printed, not rethrown.
                    editText.post(
                        UiRunnable(2, editText, activity)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val pickerFileFragment = argument as PickerFileFragment
                // Kind 14 passes the confirm button's measured height plus its bottom margin (0
                // without margin params) to the callback, for example 144 + 24 = 168; before
                // measuring the height is 0.
                val height = (pickerFileFragment.requireViewBinding() as FragmentPickerFileBinding).tvConfirm.measuredHeight
                val btnImport = (pickerFileFragment.requireViewBinding() as FragmentPickerFileBinding).tvConfirm
                val layoutParams = btnImport.layoutParams
                val bottomMargin = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.bottomMargin else 0
                val function1 = target as Function1<Int, Any?>
                function1.invoke(height + bottomMargin)
            }
            // Kind 16 calls the invoker with true and a Uri that may be null.
            16 -> (target as ActionInvoker).invoke(true, argument as Uri?)
            else -> {
                // No other kind has a behaviour.
            }
        }
    }
}
