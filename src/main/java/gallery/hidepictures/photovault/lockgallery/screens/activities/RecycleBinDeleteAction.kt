/*
 * Confirm callback that either deletes one pager item for good or moves it to the recycle bin.
 * Mode 0 is the entry point. On Android 11 and later with storage access it acts at once.
 * Otherwise it builds a mode-1 copy of itself: on Android 11+ that copy goes to a background
 * ShareTask as its callback, and on older versions it is called directly with true. Moving to the
 * bin hides the path on the activity, computes the remaining list and shows a dialog on the UI
 * thread. It then runs a DeleteTask whose result goes to ActionHandler together with that list.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.text.TextUtils
import com.lanbetec.photoeditor.view.ShareTask
import app.dispatch7.DeleteTask
import app.events.ErrorLogger
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.biz.collage.ActionHandler
import logging.DebugLog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.actions.StoragePermissionUtils
import app.util3.SdkChecks

class RecycleBinDeleteAction : Function1<Any?, Unit> {
    private val mode: Int
    private val deletePermanently: Boolean
    private val activity: ViewPagerActivity
    private val item: Medium
    private val skipConfirm: Boolean
    private val path: String

    /**
     * A false argument does nothing in either mode.
     */
    override fun invoke(param1: Any?) {
        when (mode) {
            0 -> {
                val isConfirmed = param1 as Boolean
                if (isConfirmed) {
                    if (SdkChecks.isAndroid11OrLater() && StoragePermissionUtils.hasStorageAccess()) {
                        if (isConfirmed) {
                            if (deletePermanently) {
                                activity.deleteMediaItem(item, skipConfirm)
                            } else {
                                if (!TextUtils.equals(
                                        activity.folderKey,
                                        "recycle_bin"
                                    )
                                ) {
                                    DebugLog.log(
                                        activity,
                                        "公共相册删除文件到回收站"
                                    )
                                }
                                // hiddenPaths is the activity's own collection, so the path added
                                // here stays hidden for later filters too; e.g. media [a, b, c]
                                // with b deleted leaves [a, c].
                                val hiddenPaths = activity.hiddenPaths
                                hiddenPaths.add(item.path)
                                val filteredList = activity.mediaList.filter { media ->
                                    !hiddenPaths.contains(media.path)
                                }
                                // Posted with runOnUiThread, so the dialog step runs on the main
                                // thread whichever thread calls invoke.
                                activity.runOnUiThread(
                                    ViewPagerDialogTask(activity, 1)
                                )
                                // DeleteTask kind 0 moves the path into the bin and reports to the
                                // result handler (ActionHandler kind 1, as in mode 1 and as
                                // CopyMoveConflictLambda/RecycleBinDeleteHandler do).
                                val onMoved = ActionHandler(1, activity, path, item, filteredList)
                                ErrorLogger.execute(
                                    DeleteTask(arrayListOf(path), activity,
                                        FilterPredicate { onMoved(it) }, null, 0)
                                )
                            }
                        }
                    } else {
                        // The copy keeps every field but takes mode 1, so when called it goes
                        // straight to the delete or bin step without checking storage access
                        // again.
                        val callback = RecycleBinDeleteAction(deletePermanently, activity, item, skipConfirm, path, 1)
                        if (SdkChecks.isAndroid11OrLater()) {
                            ErrorLogger.execute(
                                ShareTask(2, activity, arrayListOf(item), callback)
                            )
                        } else {
                            // Below Android 11 there is no extra step; the copy runs at once as if
                            // confirmed.
                            callback.invoke(true)
                        }
                    }
                }
            }
            else -> {
                val isConfirmed = param1 as Boolean
                if (isConfirmed) {
                    if (deletePermanently) {
                        // skipConfirm is passed on unchanged to the activity's permanent delete.
                        activity.deleteMediaItem(item, skipConfirm)
                    } else {
                        if (!TextUtils.equals(
                                activity.folderKey,
                                "recycle_bin"
                            )
                        ) {
                            DebugLog.log(
                                activity,
                                "公共相册删除文件到回收站"
                            )
                        }
                        // This mirrors the mode-0 branch.
                        val hiddenPaths2 = activity.hiddenPaths
                        hiddenPaths2.add(item.path)
                        val filteredList2 = activity.mediaList.filter { media ->
                            !hiddenPaths2.contains(media.path)
                        }
                        activity.runOnUiThread(
                            ViewPagerDialogTask(activity, 1)
                        )
                        ErrorLogger.execute(
                            DeleteTask(arrayListOf(path), activity,
                                ActionHandler(1, activity, path, item, filteredList2).let { h -> FilterPredicate { h(it) } },
                                null, 0)
                        )
                    }
                }
            }
        }
    }

    /**
     * Mode comes last; 0 is the entry path and any other value acts directly on confirmation.
     */
    constructor(
        deletePermanently: Boolean,
        activity: ViewPagerActivity,
        item: Medium,
        skipConfirm: Boolean,
        path: String,
        mode: Int
    ) {
        this.mode = mode
        this.activity = activity
        this.item = item
        this.skipConfirm = skipConfirm
        this.deletePermanently = deletePermanently
        this.path = path
    }
}
