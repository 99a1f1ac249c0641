/*
 * Locks the media of the chosen gallery folders into private folders and reports the outcome
 * through the pending callback. run first picks up the favorites media and the folders flagged
 * removeIfEmpty. It then finds or creates a private folder record for each source folder and
 * collects that folder's files, skipping excluded paths and paths that are not files. The
 * collected media get locked paths and go as one batch through BatchOpEngine with LockMover. The
 * result drives the path updates in MediaDatabase, source cleanup, an empty-folder sweep on a pool
 * thread and the failure, selection and success callbacks.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import adapters.ProgressAdapter
import android.text.TextUtils
import app.callbacks.CallbackDispatcher
import cleanup.PrivateFolderCleaner
import app.events.ErrorLogger
import engine.BatchItem
import app.recovery.BatchLockResult
import engine.FolderTarget
import engine.LockHelper
import engine.LockOperation
import app.recovery.RunConfig
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.content.batch.BatchOpEngine
import gallery.hidepictures.photovault.lockgallery.zl.content.batch.LockMover
import gallery.hidepictures.photovault.lockgallery.notification.ReminderManager
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2
import app.deferred.DeferredActionTask
import app.deferred.MediaDatabase
import app.gallery.model.FolderItem
import app.model2.PrivateFolder
import app.cache.util.ColorResolver
import trace.TraceLog
import java.util.Collections

/**
 * 将所选文件夹中的媒体加密移入私有文件夹，并通过回调返回结果。
 *
 * @param folders 要加密的文件夹列表
 * @param excludedPaths 排除的文件路径
 * @param sortMode 排序方式
 * @param callback 结果回调
 */
class CreatePrivateFoldersTask(
    val folders: ArrayList<FolderItem>,
    val excludedPaths: MutableSet<String>?,
    val sortMode: Int,
    val callback: LockCallbackQueue.PendingCallback
) : Runnable {
    override fun run() {
        FolderMediaHelper().context = App.getAppContext().applicationContext
        val folderMediaList = ArrayList<Medium>()
        // A null excludedPaths becomes a fresh empty set, so the later addAll of locked paths
        // always has a target and the callback still receives a set.
        val excludedPathSet = excludedPaths ?: HashSet<String>()
        // Counted before any locked paths are added, so this holds only the caller's exclusions;
        // succesCount later adds lockedCount, e.g. 3 excluded and 7 locked reports 10.
        val excludedCount = excludedPaths?.size ?: 0
        val hasExcluded = excludedPathSet.size > 0
        val emptyCheckFolders = ArrayList<FolderItem>()
        // Holds the media of the "favorites" entry; if several favorites entries exist, the last
        // one queried wins.
        var lastItem: ArrayList<Medium>? = null
        folders.forEach {
            if (TextUtils.equals(it.path, "favorites")) {
                val favorite = MediaDatabase.getMediaInFolder(
                    App.getAppContext(), it.path,
                    true,
                    true,
                    sortMode
                )
                lastItem = favorite
            }
            // After locking, these folders have their media record deleted when a fresh query
            // finds no media left in them.
            if (it.removeIfEmpty) {
                emptyCheckFolders.add(it)
            }
        }
        // Snapshot taken once before the loop, so records added by addFolder below are not in it.
        val allFolders = FolderMediaHelper.getAllFolders()
        //创建加密文件夹
        for (i in folders) {
            val newPath = i.lockedPath
            var newFolder: PrivateFolder? = null
            var exists = false
            // The scan does not stop early, so when several records share the path the last one is
            // used.
            for (f in allFolders) {
                if (TextUtils.equals(f.path, newPath)) {
                    newFolder = f
                    exists = true
                }
            }
            // For a new record, exists becomes the result of addFolder, and false aborts the whole
            // run below.
            if (newFolder == null) {
                newFolder = PrivateFolder()
                newFolder.path = newPath
                exists = FolderMediaHelper.addFolder(newFolder)
            }
            newFolder.updatedAt = System.currentTimeMillis()
            if (exists) {
                val medium = if (!TextUtils.equals(i.path, "favorites")) {
                    val item = MediaDatabase.getMediaInFolder(
                        App.getAppContext(),
                        i.path,
                        true,
                        true,
                        sortMode
                    )
                    // Files that also belong to this folder are removed from the favorites list,
                    // so a favorites entry processed after this folder does not queue them a
                    // second time.
                    if (!lastItem.isNullOrEmpty()) {
                        val it2 = lastItem!!.iterator()
                        while (it2.hasNext()) {
                            val next = it2.next()
                            if (item.contains(next)) {
                                it2.remove()
                            }
                        }
                    }
                    item
                } else {
                    // lastItem is non-null here because the first loop queried favorites for this
                    // same entry.
                    lastItem!!
                }
                // Each kept medium is tagged with the target folder's id; an excluded path or a
                // path that is no longer a file drops the medium.
                medium.forEach {
                    if (hasExcluded && excludedPathSet.contains(it.path)) {
                        return@forEach
                    }
                    if (!FileUtils2.isFile(it.path)) {
                        return@forEach
                    }
                    it.folderId = newFolder.id
                    folderMediaList.add(it)
                }
            } else {
                // Media from earlier folders have been tagged at this point, but nothing has been
                // moved yet.
                callback.onLockFailed("create_private_folder_failed")
                return
            }
        }

        val totalFiles = folderMediaList.size
        val memorySafeLimit = LockHelper.getThreadLimit()
        // Weight passed to RunConfig: 1 for up to 10 files, 2 for 11 to 200, 4 above that; for
        // example 150 files gives 2.
        val taskWeight = when {
            totalFiles <= 10 -> 1
            totalFiles <= 200 -> 2
            else -> 4
        }
        val progressHandler = ProgressForwarder(callback)
        // With nothing collected, a zero result lets the reporting below run with zero counts.
        val result = if (folderMediaList.isEmpty()) {
            BatchLockResult(0)
        } else {
            // Synchronized because it is handed to LockMover and filled while
            // BatchOpEngine.execute runs, then copied afterward.
            val lockedList = Collections.synchronizedList(ArrayList<Medium>())
            val skippedList = ArrayList<Medium>()
            val items = ArrayList<BatchItem>()
            for (medium in folderMediaList) {
                val id = medium.id
                val folderId = medium.folderId
                // Media without an id or a folder id never reach the engine but are counted as
                // failures in the result.
                if (id == null) {
                    TraceLog.warn("[LOCK-FOLDERS] skip medium without id: ${medium.path}")
                    skippedList.add(medium)
                } else if (folderId == null) {
                    TraceLog.warn("[LOCK-FOLDERS] skip medium without folderId: ${medium.path}")
                    skippedList.add(medium)
                } else {
                    // originalPath keeps the visible path and path becomes the locked location
                    // from getLockedPath; BatchItem pairs the two with the target folder.
                    LockHelper.prepare(medium)
                    medium.folderId = folderId
                    medium.originalPath = medium.path
                    medium.path = PrivateFolderManager.getLockedPath(medium.originalPath)
                    val originalPath = medium.originalPath
                    val path = medium.path
                    items.add(BatchItem(medium, originalPath, path, FolderTarget(folderId)))
                }
            }
            val mover = LockMover(lockedList, true)
            val engineResult = BatchOpEngine.execute(
                "lock",
                items,
                LockOperation,
                mover,
                RunConfig("[LOCK-FOLDERS]", taskWeight, true),
                ProgressAdapter(progressHandler)
            )
            // Skipped media are merged with the engine's failures, so failedList.size counts both.
            BatchLockResult(
                engineResult.lockedPaths,
                (skippedList + engineResult.failedList).toMutableList(),
                lockedList.toMutableList(),
                engineResult.pathMap,
                engineResult.successCount
            )
        }

        // The callback later receives this set, now holding both caller-excluded paths and newly
        // locked paths.
        excludedPathSet.addAll(result.lockedPaths)
        val failedList = result.failedList
        val toDeleteList = result.toDeleteList
        val lockedCount = result.successCount
        val succesCount = excludedCount + lockedCount
        // The engine's path map updates the stored paths before the source files are cleared.
        MediaDatabase.updatePaths(
            App.getAppContext(), result.pathMap
        )
        PrivateFolderCleaner.clearPrivateFolderSrcFiles(folderMediaList)
        // Empty source directories are removed on a separate pool thread, so the reporting below
        // does not wait for it.
        ThreadUtils.getPool(-1, 5).execute(EmptyFolderCleanupTask(folders))

        try {
            // When everything failed, e.g. 5 of 5, only the failed string is posted to the main
            // thread and none of the other steps run; zero files never counts as total failure.
            if ((failedList.size >= totalFiles) && totalFiles != 0) {
                val resString = ColorResolver.getString(R.string.failed)
                App.getInstance().runOnMainThread(
                    StringCallbackRunnable(callback, resString)
                )
                return
            }

            ReminderManager.cancelPrivateReminder()
            emptyCheckFolders.forEach {
                val itemCount =
                    MediaDatabase.getMediaInFolder(App.getAppContext(), it.path, false, false, sortMode)
                if (itemCount.isEmpty()) {
                    MediaDatabase.getMediaRecordDao(App.getInstance())
                        .deleteByPath(it.path)
                }
            }
            if (toDeleteList.isNotEmpty()) {
                callback.onLockSelected(toDeleteList)
            }
            // Notifies only when the locked count equals the non-failed count, e.g. 10 total, 2
            // failed and 8 locked.
            if (lockedCount == totalFiles - failedList.size) {
                PrivateFolderManager.notifyFolderResult(
                    callback,
                    lockedCount,
                    totalFiles,
                    false
                )
            }
            // Runs on the main thread with the final path set, the combined success count and the
            // failure count.
            App.getInstance().runOnMainThread(
                DelayedCallRunnable(
                    callback, excludedPathSet, succesCount,
                    failedList.size
                )
            )
            // Failed media are removed, and the rest, together with the current private folders,
            // go to a DeferredActionTask of code 6.
            folderMediaList.removeAll(failedList)
            val basePrivateFolders = MediaBackup.getPrivateFolders()
            ErrorLogger.execute(
                DeferredActionTask(
                    6,
                    basePrivateFolders,
                    folderMediaList
                )
            )
        } catch (ex: Exception) {
            // Exceptions in the reporting phase are only logged and never reach the callback.
            CallbackDispatcher.logException(ex, ex)
        }
    }
}
