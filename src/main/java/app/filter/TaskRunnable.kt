/*
 * Runs one of several unrelated deferred actions, chosen by an integer type and built ahead of
 * time by callers. For example, MaskBlurFilter hands a type 0 instance to runOnDraw. The cases
 * range from setting a filter's mask, through showing dialogs and refreshing a media pager, to
 * copying one item for a CopyMoveTask with name-clash handling. A type with no case does nothing,
 * since the when has no else branch.
 */
package app.filter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.admin.HintOverlayView
import app.dialogs.FreeSpaceDialogHelper as StorageFullDialog
import app.tasks.CopyMoveTask
import crash.CrashReporter
import app.guide.MediaGuidePresenter as MediaDialogListener
import app.util5.findAvailableFile
import app.util5.FolderFilter
import app.extensions.getFilenameFromPath
import app.intent.ActivityHelper
import models.FileDirItem
import app.stats.AppSession as Diagnostics
import app.settings.MmkvPreferences
import app.prefs.PrefsUtil as Prefs
import com.inmobi.media.Ik
import com.inmobi.media.L5_2
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FullScreenDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

/**
 * Dispatches on type, and target and argument are cast to whatever that case expects. A mismatched
 * pair fails with ClassCastException when the runnable runs, not when it is built.
 * Left out, as no app code passes them (callers pass 0, 4, 7, 14): cases 8 (media3's frame-processor
 * error relay), 9, 15 and the old else branch (media3 audio/player dispatch via a_2 and this$0), 12
 * (an InMobi SDK internal, ih/mh) and 3 (a library tracked executor's FutureOwner.outer, declared
 * nowhere). Case 5, a twin of DelayedToastTask kind 9 that no one builds, lost its
 * ActivityHelper.onGuideShown call: that member exists nowhere and the twin has no counterpart.
 */
class TaskRunnable(
    val type: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (type) {
            // Marks the mask as present, then passes the bitmap with false as the second argument;
            // MaskBlurFilter.draw reads hasMask to choose the effect.
            0 -> (target as MaskBlurFilter).let { filter ->
                filter.hasMask = true
                filter.effect.setMaskBitmap(argument as Bitmap, false)
            }
            1 -> (target as HintOverlayView).positionAroundTarget(0, 0, argument as View)
            // argument is the first string given to onAdShowFailed, and a fixed failure message is
            // the second.
            2 -> (target as MolocoUnityShowCallback).onAdShowFailed(
                argument as String,
                "Ad cannot be shown as it was not loaded"
            )
            // A destroyed activity gets no dialog, because showing one on it would fail.
            4 -> (target as CleanResultActivity).let { activity ->
                if (!activity.isDestroyed) {
                    StorageFullDialog.show(activity, argument as String)
                }
            }
            // target is the item list and argument the activity. For example, 5 items on first
            // load in a view mode other than 2 show the guide dialog and store false for
            // first_open_media_activity. A single item on first load instead shows an ad and
            // clears isFirstLoad. The dialog branch leaves isFirstLoad unchanged.
            5 -> (target as ArrayList<*>).let { items ->
                val size = items.size
                val activity = argument as MediaListActivity
                if (size > 1 && activity.viewMode != 2 && activity.isFirstLoad) {
                    gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity.setupWindowInsets(activity)
                    val listener = MediaDialogListener(activity)
                    val dialog = FullScreenDialog(activity, 2131951980)
                    dialog.activity = activity
                    dialog.listener = listener
                    dialog.show()
                    Prefs.putBoolean("first_open_media_activity", false)
                } else if (activity.isFirstLoad) {
                    activity.showAd()
                    activity.isFirstLoad = false
                }
            }
            // Makes the video guide visible, loads the argument string into it, then reports two
            // guide-shown events.
            6 -> (target as PlayerActivity).let { activity ->
                activity.getBinding().videoGuide.visibility = View.VISIBLE
                activity.getBinding().videoGuide.loadImage(argument as String)
                activity.getViewModel().sp.edit()
                    .putBoolean("videoGuide", true)
                activity.reportVideoDetailPlay("video_detail_play_guide_show")
                activity.reportPrivatePlay("privideo_detail_play_guide_show")
            }
            // The medium's path is added to hiddenPaths only for this refresh, so handleGotMedia
            // gets the list without it or any already hidden path. For example, paths a, b and c
            // with b as the medium give a and c. The path is removed again before the event is
            // logged.
            7 -> (target as Medium).let { medium ->
                (argument as ViewPagerActivity).apply {
                    hiddenPaths.add(medium.path)
                    handleGotMedia(
                        mediaList.filterNot {
                            hiddenPaths.contains(it.path)
                        },
                        false
                    )
                    hiddenPaths.remove(medium.path)
                    logPrivateVideoEvent("privideo_detail_unlock_ok")
                }
            }
            // Cases 10, 11 and 13 only cast target and argument and forward them to static
            // methods; case 11 takes an Int target.
            10 -> Ik.a(target as Ik, argument as String)
            11 -> L5_2.a(target as Int, argument as Context)
            13 -> l1_2.b(target as l1_2, argument as gi)
            // Copies one item into task.destinationPath under its own name, settling a name clash
            // first. A skipped or failed item decrements pendingCount, and a copied one increments
            // copiedCount.
            14 -> (target as CopyMoveTask).let { task ->
                (argument as FileDirItem).let { original ->
                    try {
                        val directCopyPath = task.destinationPath + "/" + original.name
                        var replacement = FileDirItem(
                            directCopyPath,
                            directCopyPath.getFilenameFromPath(),
                            original.isDirectory
                        )

                        // Clash handling runs only when something already exists at the target
                        // path; otherwise the copy goes straight there.
                        if (FolderFilter.pathExists(task.context, directCopyPath, null)) {
                            // 1 skips the item, 2 replaces the existing one, 4 keeps both under a free name
                            val resolution = task.getConflictResolution(directCopyPath)
                            Diagnostics.reset()
                            if (resolution == 1) {
                                // Skipping returns from run while holding the task's lock, so no
                                // copy or progress step runs for this item.
                                synchronized(task) {
                                    task.pendingCount--
                                    return
                                }
                            }
                            // A resolution other than 1, 2 or 4 copies onto the direct path
                            // unchanged.
                            if (resolution != 2) {
                                if (resolution == 4) {
                                    // findAvailableFile picks the free name. Its path is recorded
                                    // in conflictList under that list's own lock, and the
                                    // replacement takes the new name and directory flag.
                                    val newFile = findAvailableFile(task.context, File(directCopyPath))

                                    synchronized(task.conflictList) {
                                        task.conflictList.add(newFile.path)
                                    }

                                    replacement = FileDirItem(
                                        newFile.path,
                                        newFile.name,
                                        newFile.isDirectory
                                    )
                                }
                            } else {
                                // Replacing an item with itself would delete the source before
                                // copying it, so that case is skipped.
                                if (directCopyPath == original.path) {
                                    synchronized(task) {
                                        task.pendingCount--
                                        return
                                    }
                                }

                                // The replacement takes the existing entry's directory flag, read
                                // from the file or else from a document file. A null document file
                                // throws and lands in the catch below.
                                replacement.isDirectory = if (FolderFilter.pathExists(task.context, directCopyPath, null)) {
                                    File(directCopyPath).isDirectory
                                } else {
                                    FolderFilter.getDocumentFile(task.context, directCopyPath)!!.isDirectory
                                }
                                FolderFilter.deletePath(task.context, replacement.path, true)
                            }
                        }

                        task.copyItem(original, replacement)

                        // copiedCount is atomic, so each posted value is this item's own count;
                        // the third completed copy posts 3.
                        val currentProgress = task.copiedCount.incrementAndGet()
                        ThreadUtils.runOnUiThread(CopyMoveTask.ProgressUpdate(task, currentProgress))
                    } catch (e: Exception) {
                        // Any exception is reported and counted like a skip, so pendingCount still
                        // drops for this item.
                        CrashReporter.getInstance().recordException(e)
                        synchronized(task) {
                            task.pendingCount--
                        }
                    }
                }
            }
        }
    }
}
