/*
 * Routes many unrelated callbacks through one function object, with the integer kind choosing
 * which branch runs. Each branch first casts target and p1 to the types it expects, so a kind
 * paired with the wrong target or argument throws ClassCastException before that branch does any
 * work. Most branches run side effects on the target and return Unit. Kinds 6 and 7 instead return
 * a Boolean membership test, and kind 14 returns a database row or null. Any kind outside 0 to 15,
 * negatives included, falls to the final else branch.
 */
package app.media.tasks

import analytics.EventLogger
import android.database.sqlite.SQLiteDatabase
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bus.EventHub as Bus
import app.feedback.CleanItem
import com.lanbetec.photoeditor.drawing.DrawingManager
import com.lanbetec.photoeditor.view.PhotoEditorRemoveAlphaAction
import events.CleanDataEvent
import prefs.getPreferences
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.OperationBean
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.FullAction
import gallery.hidepictures.photovault.lockgallery.biz.story.PlayerViewAndGalleryMediator
import gallery.hidepictures.photovault.lockgallery.biz.story.ContinueAction
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MessageDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import callbacks.Notifier
import logging.Logger
import org.jetbrains.anko.db.parseList
import phone.cleaner.cache.junk.ad.AdDescRowMapper
import app.items.PlayMode
import player.XPlayer
import app.tasks.CopyMoveTask as FileScanTask
import codec.NameDecoder
import org.jetbrains.anko.db.select
import utils.ActivityUtils
import app.intent.MediaUtils
import app.intent.ViewUtils

/** Shared callback body; [kind] selects which callback of [target] runs. */
class CallbackDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * The when expression is the return value, so a branch's last expression is what the caller
     * receives.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // The Throwable is only cast, never inspected. The scan's onResult still receives an
            // empty list, so the caller gets a result even on failure.
            0 -> {
                p1 as Throwable
                (target as ScanOptions).onResult.invoke(ArrayList())
                Unit
            }
            1 -> {
                val playMode = p1 as PlayMode
                val fragment = target as XPlayer
                // Mapping example: RandomMode gives 1, which also clears the shuffle orders below,
                // and LoopAllMode gives 3.
                val repeatMode = when (playMode) {
                    is PlayMode.NoLoopMode -> 0
                    is PlayMode.RandomMode -> 1
                    is PlayMode.SingleLoopMode -> 2
                    is PlayMode.LoopAllMode -> 3
                }
                fragment.repeatMode = repeatMode
                // Entering shuffle sets every item's shuffleOrder to -1, so no order from an
                // earlier shuffle is reused. The player reads repeatMode on each next/previous, so
                // nothing else needs telling.
                if (repeatMode == 1) {
                    fragment.playlist?.forEach { it.shuffleOrder = -1 }
                }
                // The value written is fragment.repeatMode after the assignment above, so the
                // saved key matches what the player now uses.
                val editor = fragment.viewModel.sp.edit()
                editor.putInt("currentRepeatMode", fragment.repeatMode)
                editor.apply()
                Unit
            }
            2 -> {
                p1 as SparseArray<*>
                target as DrawingManager
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val value = p1 as ArrayList<CleanItem>?
                if (value != null) {
                    Bus.getDefault().post(CleanDataEvent())
                    val activity = target as CleanResultActivity
                    activity.getCleanViewModel()
                    // The total is the sum of the item sizes, so sizes 100 and 250 give 350, and
                    // an empty list gives 0L.
                    val ms = if (!value.isEmpty()) value.map { it.size }.sum() else 0L
                    val config = getPreferences(App.getAppContext())
                    val key = config.getLastCheckCleanResult()
                    // The stored value is replaced only when one above zero already exists and
                    // differs, so a stored 0 is never overwritten here.
                    if (key > 0L && key != ms) {
                        config.setLastCheckCleanResult(ms)
                    }
                    // scannedSize is summed from the adapter's items, not from the list passed in,
                    // and saveCleanTime runs only when the adapter holds at least one item.
                    if (activity.adapter.items.size > 0) {
                        activity.scannedSize = activity.adapter.items.map { it.size }.sum()
                        activity.saveCleanTime()
                    }
                }
                Unit
            }
            4 -> {
                p1 as ConstraintLayout
                val activity = target as CleanSelectActivity
                activity.viewModel
                // cleanType holds the page's title resource (onResume compares the same ids).
                val titleRes = activity.cleanType
                val page: String
                val action: String
                // Any title id that matches none of the three falls through to the screenshot page
                // and action names.
                if (titleRes == 2131886671) {
                    page = "clean_similar"
                    action = "similar_delete_click"
                } else if (titleRes == 2131887218) {
                    page = "clean_bigvideo"
                    action = "bigvideo_delete_click"
                } else if (titleRes == 2131886466) {
                    page = "clean_bin"
                    action = "bin_delete_click"
                } else {
                    page = "clean_screenshot"
                    action = "screenshot_delete_click"
                }
                EventLogger.log(page, "action", action)
                activity.contentFragment?.showBottomActions(null)
                Unit
            }
            5 -> {
                // Only false is handled, by hiding the loading view and showing an error; true
                // returns without doing anything.
                val mode = p1 as Boolean
                if (!mode) {
                    val activity = target as QuickOrganizeActivity
                    activity.hideLoading()
                    ActivityUtils.showError(activity)
                }
                Unit
            }
            // Returns true when the bean's currentPath is an element of the target list.
            6 -> (target as List<*>).contains((p1 as OperationBean).currentPath)
            // Returns true when the model's media path is in the target set.
            7 -> (target as Set<*>).contains((p1 as MediaModel).media.path)
            8 -> {
                val mode = p1 as Int
                val mediator = target as PlayerViewAndGalleryMediator
                // The position is read before setCurrentMedia changes it, so moving from 2 to 5
                // invokes the adapter callback with (true, 5, 2).
                val previous = mediator.getCurrentPosition()
                mediator.storyPlayerView.setCurrentMedia(mode)
                val viewModel = mediator.storyPlayerViewModel
                // The same actions as StoryActionHandler kind 1 (gallery item selected).
                viewModel.sendAction(ContinueAction(0))
                viewModel.sendAction(FullAction(false))
                mediator.storyAdapterCallback.invoke(true, mode, previous)
                Unit
            }
            // The holder's click runs its action (StoryMediaFileViewHolder.runAction does the same).
            9 -> { p1 as View; (target as PhotoEditorRemoveAlphaAction).invoke(); Unit }
            10 -> {
                p1 as MotionEvent
                (target as GalleryFragment).onScreenTouched()
                Unit
            }
            11 -> {
                val value = p1 as Throwable?
                val activity = target as EmailVerifyActivity
                // The dialog is dismissed whatever the outcome. The keyboard is reopened only when
                // no error came back and no code has been typed yet.
                activity.loadingDialog.dismiss(activity)
                if (activity.inputCode.length == 0 && value == null) {
                    ViewUtils.showKeyboard((activity.binding as ActivityEmailVerifyBinding).codeInputView)
                }
                Unit
            }
            12 -> {
                p1 as TextView
                (target as MessageDialog).dismiss()
                Unit
            }
            13 -> {
                p1 as View
                (target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.DELETE)
                Unit
            }
            14 -> {
                // Returns the first row mapped by the parser, or null when no row matches. use
                // closes the cursor even if parsing throws.
                val database = p1 as SQLiteDatabase
                val query = database.select("b")
                query.whereArgs("c = ?", NameDecoder.decode("xZZ?&8(2" + (target as String) + "7%U[vV@9")!!)
                // The same id/description rows as MediaQueryFunction's lookup.
                val parser = AdDescRowMapper()
                val list = query.exec().use { it.parseList(parser) }
                list.firstOrNull()
            }
            15 -> {
                p1 as ImageView
                (target as ShareView).share("com.whatsapp")
                Unit
            }
            else -> {
                // p1 is the task's outcome flag: true leads to onSuccess, false to onFailure.
                val progress = p1 as Boolean
                val adapter = target as FileScanTask
                // The elapsed time is measured from the task's startTime to this callback and is
                // logged before any check on the activity.
                Logger.log("Time taken: ${System.currentTimeMillis() - adapter.startTime} ms for ${adapter.fileCount} files.")
                val name = adapter.activity
                // When the activity is finishing or destroyed, nothing further runs: no dialog
                // dismissal, no result callback and no media scan.
                if (!name.isFinishing && !name.isDestroyed) {
                    val refer = adapter.taskRef
                    if (refer != null) {
                        // A null from get() also skips the rest, including the scan of pending
                        // paths.
                        val size = refer.get()
                        if (size != null) {
                            // The pending handler work for this token is cancelled before the
                            // progress dialog is dismissed and the result is reported.
                            adapter.handler.cancel(adapter.token)
                            adapter.progressDialog?.dismissDialog()
                            if (progress) {
                                adapter.sourcePaths.size
                                // As ImageStoryLambda's twin branch: destination, folder, conflicts, skipped.
                                size.onSuccess(adapter.destinationPath, adapter.folderName, adapter.conflictList, adapter.skipList)
                            } else {
                                size.onFailure()
                            }
                            // The scan runs after success and failure alike, but only when paths
                            // are pending.
                            val path = adapter.pendingScanPaths
                            if (!path.isEmpty()) {
                                MediaUtils.scanPaths(name.applicationContext, path)
                            }
                        }
                    }
                }
                Unit
            }
        }
}
