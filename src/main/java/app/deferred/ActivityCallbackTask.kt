/*
 * Dispatches on selector to one of nine actions, casting first and second to the types that branch
 * expects, so a wrong pairing fails with ClassCastException at the cast. Branches 0 to 7 do UI,
 * analytics or settings work and return Unit. The else branch submits one task per item to a
 * shared executor, blocks until each finishes and returns a Boolean. Callers must build the
 * instance with the argument order each branch reads, since some take the activity first and
 * others the callback first.
 */
package app.deferred

import android.content.Context
import android.content.Intent
import android.view.View
import app.callbacks.Analytics
import app.codec.MediaBundleCodec
import app.common.DataPair
import crash.CrashReporter
import app.dispatch4.CaseDispatchFunction
import app.helpers.Helpers
import app.intent.ActivityHelper
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.files.model.MediaItem
import app.tasks.CopyMoveTask as MediaScanner
import models.FileDirItem
import app.task.TaskRunnable
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.CancelJobAction
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.DelayedRunnable
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import java.util.concurrent.Future

/**
 * Runs one of several activity-bound callbacks, chosen by [selector], on its two arguments.
 */
class ActivityCallbackTask(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {
    /**
     * Branches that end normally fall through to the final return of Unit, so only the else branch
     * yields a non-Unit value.
     */
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val context = first as BaseSimpleActivity
                val onSuccess = second as () -> Any?
                try {
                    // Deletes the internal files directory and everything under it, then clears
                    // trash and albums; if any of the three throws, later steps are skipped and
                    // onSuccess is never called.
                    context.filesDir.deleteRecursively()
                    getDatabase(context).clearTrash()
                    context.getFolderCacheDao().clearAlbums()

                    ToastUtils.showToast(context, 2131887220, 0, false, 30)
                    onSuccess()
                } catch (err: Exception) {
                    // Any Exception from the deletion or the two clear calls lands here, so a
                    // partial clear shows the error toast rather than the success one.
                    AppUtils.logEvent("unknown_error")
                    ToastUtils.showToast(context, 2131887642, 0, true, 14)
                }
            }
            1 -> {
                val completion = first as () -> Unit
                val previewController = second as CompositeEditView
                // The completion runs first, and then the image view is made fully transparent
                // (alpha 0) rather than removed, so it keeps its place in the layout.
                completion.invoke()
                previewController.imageView.alpha = 0.0f
            }
            2 -> {
                val controller = first as EditorActivity
                val continuation = second as () -> Unit
                // The overlay is shown before the continuation runs, so the continuation starts
                // with the overlay already visible.
                controller.binding.overlayView.setVisible(true)
                continuation.invoke()
            }
            3 -> {
                val handle = first as MediaListActivity
                val callback = second as (Int) -> Unit
                val restoreView = handle.requireViewBinding().deleteBar
                // Reports the delete bar's measured height only while it is VISIBLE: a visible bar
                // measured at 150 px gives callback(150), while an INVISIBLE or GONE bar gives
                // callback(0).
                val height = if (restoreView.visibility == View.VISIBLE) {
                    handle.requireViewBinding().deleteBar.measuredHeight
                } else {
                    0
                }
                callback(height)
            }
            4 -> {
                val worker = first as CancelJobAction?
                if (worker != null) {
                    worker.invoke()
                } else {
                    val fragment = second as ContentFragment
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached; otherwise DelayedRunnable is posted to that activity's UI thread.
                    fragment.requireActivity().runOnUiThread(DelayedRunnable(fragment, 0))
                }
            }
            5 -> {
                val settingsHelper = first as AppConfig
                val context = second as Context
                // Once the handled flag has been stored, every later call returns here at once.
                if (settingsHelper.prefs.getBoolean("was_otg_handled_2", false)) {
                    return Unit
                } else if (!ToastUtils.hasPermission(2, context) || !StorageUtils.isOtgConnected(context) || settingsHelper.getOtgRealPath().isNotEmpty()) {
                    return Unit
                } else {
                    // Pick the first storage root that is neither internal storage nor the SD card
                    val selectedVolumeRoot = StorageUtils.getStorageDirs(context)
                        .firstOrNull { dir ->
                            dir.trimEnd('/') != ToastUtils.getPrimaryPath(context) &&
                                dir.trimEnd('/') != ToastUtils.getSdCardPath(context)
                        }
                    // If every storage dir matches internal storage or the SD card, nothing is
                    // written and the flag stays unset.
                    if (selectedVolumeRoot != null) {
                        Helpers.putBoolean(settingsHelper, "was_otg_handled_2", true)
                        // Trailing slashes are trimmed, so "/storage/ABCD/" is stored as
                        // "/storage/ABCD", the same form compared in the filter above.
                        val volumePath = selectedVolumeRoot.trimEnd('/')
                        settingsHelper.prefs.edit()
                            .putString("otg_real_path_2", volumePath)
                            .apply()
                        // Builds a new HashSet from the current included folders plus the OTG
                        // root, so a root already present appears only once.
                        val mergedVolumes = settingsHelper.includedFolders
                            .asSequence()
                            .plus(volumePath)
                            .toHashSet()
                        // Remove and put share one edit, and removals in an edit are applied
                        // before puts, so the fresh set is what remains stored.
                        settingsHelper.prefs.edit()
                            .remove("included_folders")
                            .putStringSet("included_folders", mergedVolumes)
                            .apply()
                    }
                }
            }
            6 -> {
                val activity = first as ViewPagerActivity
                val filePath = second as String
                // If no content URI can be built for the path, the branch ends quietly with Unit.
                val fileUri = ActivityHelper.getFileUri(
                    activity,
                    filePath,
                    "gallery.hidepictures.photovault.lockgallery"
                ) ?: return Unit
                val mimeType = ToastUtils.getMimeType(activity, fileUri, filePath)
                // At page 0 of 5, show_prev_item is false and show_next_item is true; at page 4
                // both flip; with a single item both are false.
                val playerIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    setDataAndType(fileUri, mimeType)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra("is_from_gallery", true)
                    putExtra("real_file_path_2", filePath)
                    putExtra("show_prev_item", activity.getBinding().viewPager.currentItem != 0)
                    putExtra("show_next_item", activity.getBinding().viewPager.currentItem != activity.mediaList.size - 1)
                }

                // A resolvable intent is started for a result with playerRequestCode; otherwise
                // tryLaunch gets the same intent, MIME type and URI, and the toast appears only if
                // it returns false.
                if (playerIntent.resolveActivity(activity.packageManager) != null) {
                    try {
                        activity.startActivityForResult(playerIntent, activity.playerRequestCode)
                    } catch (e: NullPointerException) {
                        // Only a NullPointerException from the launch is caught and shown; any
                        // other exception leaves invoke.
                        ToastUtils.showException(activity, e, 14)
                    }
                } else if (!ActivityHelper.tryLaunch(activity, playerIntent, mimeType, fileUri)) {
                    ToastUtils.showToast(activity, 2131887046, 0, true, 14)
                }
            }
            7 -> {
                val deleteDialog = first as DeleteConfirmDialog
                val onDismiss = second as CaseDispatchFunction
                // The value combines the dialog's actionValue, and the event is logged before
                // onDismiss(true) is called.
                val value = MediaBundleCodec.concatAndCheck(
                    "delete_permanently_click",
                    deleteDialog.actionValue,
                    "value"
                )
                Analytics.logEvent("delete", "action", value, "SendGA: delete -> ", value)
                onDismiss(true)
            }
            else -> {
                // Any selector outside 0 to 7 lands here, not only 8.
                val scanner = first as MediaScanner
                val parameters = second as DataPair<*, *>
                // parameters must hold an ArrayList of FileDirItem and a String; a null in either
                // slot throws from !! before any task is submitted.
                scanner.items = parameters.first!! as ArrayList<FileDirItem>
                scanner.destinationPath = parameters.second!! as String
                // totalCount and the start time, in whole seconds since the epoch, are set before
                // any task is submitted.
                scanner.totalCount = scanner.items.size
                scanner.startTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
                var success = true
                val pools = ArrayList<Future<*>>()
                // All tasks are submitted before any is awaited, so waiting on one does not hold
                // back the submission of the rest.
                for (medium in scanner.items) {
                    val task = MediaScanner.executor.submit(TaskRunnable(17, scanner, medium))
                    pools.add(task)
                }

                // Wait for every item; any failure is reported and marks the run as failed
                for (task in pools) {
                    try {
                        // get() blocks until the task ends; a failed task throws, the error is
                        // recorded, and the loop goes on to await the remaining tasks.
                        task.get()
                    } catch (err: Exception) {
                        CrashReporter.getInstance().recordException(err)
                        success = false
                    }
                }
                // True only if every future completed without throwing; an empty item list submits
                // nothing and returns true.
                return success
            }
        }
        return Unit
    }
}
