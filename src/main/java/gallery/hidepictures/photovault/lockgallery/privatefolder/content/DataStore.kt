/*
 * Runs the folder-locking job. It gathers the media of each chosen folder, finds or creates a
 * private folder of the same name for it, rewrites each medium to its locked path and hands the
 * whole set to the batch engine. The engine's result then updates the caller's set of existing
 * paths, schedules timestamp updates and caches original paths, and an empty-folder cleanup is
 * queued. The PendingActionListener hears the outcome: a failure code if a private folder can't be
 * created, an error string if every item fails, and otherwise pending paths, counts and a
 * main-thread callback.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.SystemClock
import android.text.TextUtils
import app.journal.BatchConfig
import batchmodel.BatchResult
import app.journal.FolderIdCodec
import app.journal.LockItem
import app.journal.LockOperation
import app.journal.LockParams
import ads.inmobi.init.ExceptionLogger
import app.dispatch7.ActionLambda
import app.dispatch7.AppDatabases
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.content.batch.BatchOpEngine
import gallery.hidepictures.photovault.lockgallery.content.batch.LockMover
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import app.journal.ProgressListener
import resources.Strings
import app.settings.ErrorReporter
import java.util.Collections

class DataStore constructor(
    createdAt: Long,
    count: Int,
    val folders: ArrayList<FolderItem>,
    val existingPaths: MutableSet<String>?,
    val sortType: Int,
    val listener: PendingLockState.PendingActionListener
) : Runnable {

    override fun run() {
        SystemClock.elapsedRealtime()
        SystemClock.elapsedRealtime()
        val executor = PrivateFolderStore.executor

        val context = App.getAppContext()
        PrivateFolderStore().context = context.applicationContext

        val allMedia = ArrayList<Medium>()
        // This aliases existingPaths when it is non-null, so successful paths added after the
        // batch land in the caller's own set. The initial size is taken before any additions.
        val targetExistingPaths = existingPaths ?: HashSet<String>()
        val initialExistingCount = existingPaths?.size ?: 0
        val alwaysShowFolders = ArrayList<FolderItem>()

        var favoritesMediaList: ArrayList<Medium>? = null
        for (folder in folders) {
            // The favorites list is loaded up front so that ordinary folders can strip their own
            // items from it before the favorites entry is processed.
            if (TextUtils.equals(folder.path, "favorites")) {
                favoritesMediaList =
                    AppDatabases.getMediaList(
                        App.getAppContext(),
                        folder.path,
                        true,
                        true,
                        sortType
                    )
            }
            if (folder.alwaysShow) {
                alwaysShowFolders.add(folder)
            }
        }

        val allPrivateFolders = PrivateFolderStore.loadFolders()
        var folderCreationFailed = false

        for (folder in folders) {
            val fname = folder.name
            // When several private folders share the name, the last one is used
            val matched = allPrivateFolders.lastOrNull { TextUtils.equals(it.name, fname) }
            var targetFolder = matched
            var hasFolder = matched != null

            if (targetFolder == null) {
                targetFolder = PrivateFolder()
                targetFolder.name = fname
                // A newly created folder counts only if addFolder reports success.
                hasFolder = PrivateFolderStore.addFolder(targetFolder)
            }

            targetFolder.modified = System.currentTimeMillis()

            // One creation failure stops the loop and then the whole job, before any file is
            // moved.
            if (!hasFolder) {
                folderCreationFailed = true
                break
            }

            val mediaListFromPath: ArrayList<Medium>?
            if (!TextUtils.equals(folder.path, "favorites")) {
                mediaListFromPath =
                    AppDatabases.getMediaList(
                        App.getAppContext(),
                        folder.path,
                        true,
                        true,
                        sortType
                    )
                // Removing items that also sit in this folder keeps a medium from being locked
                // twice. This only helps when the favorites entry comes later in folders, because
                // its list is consumed when that entry is reached. Matching relies on Medium
                // equality.
                if (favoritesMediaList != null && !favoritesMediaList.isNullOrEmpty()) {
                    val it2 = favoritesMediaList!!.iterator()
                    while (it2.hasNext()) {
                        val favItem = it2.next()
                        if (mediaListFromPath?.contains(favItem) == true) {
                            it2.remove()
                        }
                    }
                }
            } else {
                mediaListFromPath = favoritesMediaList
            }

            val eachMediaList = mediaListFromPath!!

            for (media in eachMediaList) {
                // Paths already locked and unsupported media types are dropped. Each kept medium
                // is tagged with the target folder's id.
                if (existingPaths != null && existingPaths.contains(media.path)) continue
                if (!MediaTypeChecker.isSupported(media.path)) continue
                media.folderId = targetFolder.id
                allMedia.add(media)
            }
        }

        if (folderCreationFailed) {
            listener.onPath("create_private_folder_failed")
            return
        }

        val total = allMedia.size
        val result = run {
            val opId = LockOperation.OP_ID
            // Worker count scales with batch size: 8 items run on 1 worker, 150 on 2 and 500 on 4.
            val concurrency = when {
                total <= 10 -> 1
                total <= 200 -> 2
                else -> 4
            }
            val forwarder = ProgressForwarder(listener)
            val batchResult = if (allMedia.isEmpty()) {
                BatchResult<Medium>()
            } else {
                // This list is synchronized because the engine may run several workers that feed
                // it through LockMover. Its contents become the success items.
                val allSourceAccumulator: MutableList<Medium> =
                    Collections.synchronizedList(mutableListOf())
                val earlyFailed = mutableListOf<Medium>()
                val items = mutableListOf<LockItem<LockParams>>()

                // Media lacking an id or a folder id are counted as failed without ever reaching
                // the engine.
                for (media in allMedia) {
                    val mediaId = media.id
                    val folderId = media.folderId
                    if (mediaId == null) {
                        LogUtils.log("[LOCK-FOLDERS] skip medium without id: ${media.path}")
                        earlyFailed.add(media)
                        continue
                    }
                    if (folderId == null) {
                        LogUtils.log("[LOCK-FOLDERS] skip medium without folderId: ${media.path}")
                        earlyFailed.add(media)
                        continue
                    }
                    LockOperation.resolveNameConflict(media)
                    media.folderId = folderId
                    // Each Medium is rewritten in place, so allMedia itself now holds both the
                    // original and the locked path, and that is what the later caching step sees.
                    media.originalPath = media.path
                    val lockedPath = PrivateFolderManager.getPrivateFilePath(media.originalPath)!!
                    media.path = lockedPath
                    val sourceForInsert = media.originalPath
                    val targetPath = media.path
                    val params = LockParams(folderId)
                    items.add(LockItem(media, sourceForInsert, targetPath, params))
                }

                val sideEffect = LockMover(allSourceAccumulator, true)
                val engineResult = BatchOpEngine.execute(
                    "lock",
                    items,
                    FolderIdCodec,
                    sideEffect,
                    BatchConfig(
                        concurrency,
                        "[LOCK-FOLDERS]",
                        true
                    ),
                    ProgressListener { done, total -> forwarder.onProgress(done, total) }
                )

                // Early failures are merged ahead of the engine's failures, so the failure list
                // covers every medium counted in total.
                BatchResult(
                    engineResult.successPaths,
                    (earlyFailed + engineResult.failedItems).toMutableList(),
                    allSourceAccumulator.toMutableList(),
                    engineResult.pathMap,
                    engineResult.successCount
                )
            }
            batchResult
        }

        targetExistingPaths.addAll(result.successPaths)
        val failedInfo = result.failedItems
        val mediaFiles = result.successItems
        // cost carries the engine's success count. With 5 paths known before and 3 locked,
        // existingSize becomes 8.
        val successCount = result.cost
        val existingSize = initialExistingCount + successCount

        AppDatabases.scheduleTimestampUpdate(App.getAppContext(), result.pathMap)
        AppConfigUtils.cacheOriginalPaths(allMedia)

        val taskEnd = SystemClock.elapsedRealtime()
        // The cleanup task gets the finish time and the folder list and runs separately on the
        // shared executor.
        executor.execute(EmptyFolderCleanupTask(taskEnd, folders))

        try {
            // Success is reported unless every item failed. A total of 4 with 4 failed goes to the
            // error branch, while an empty batch still counts as success.
            if (failedInfo.size < total || total == 0) {
                NotificationHelper.refresh()

                for (folder in alwaysShowFolders) {
                    val mediaList =
                        AppDatabases.getMediaList(
                            App.getAppContext(),
                            folder.path,
                            false,
                            false,
                            sortType
                        )
                    // An always-show folder whose media query now comes back empty has its album
                    // removed from the thumbnail store.
                    if (mediaList.isEmpty()) {
                        AppDatabases.getThumbnailDao(App.getInstance()).deleteAlbum(folder.path)
                    }
                }

                if (mediaFiles.isNotEmpty()) {
                    listener.onPendingPaths(mediaFiles)
                }

                val failedCount = failedInfo.size
                // The async count callback fires only when the counts add up, for example a total
                // of 10 with 2 failed and 8 succeeded.
                if (successCount == total - failedCount) {
                    PrivateFolderManager.dispatchCallbackAsync(
                        listener,
                        successCount,
                        total,
                        false
                    )
                }

                App.getInstance().runOnMainThread(
                    LockCallbackRunnable(
                        listener,
                        targetExistingPaths,
                        existingSize,
                        failedCount
                    )
                )

                // Failed media are taken out, matched by equality, so the final action only
                // receives media that were locked.
                allMedia.removeAll(failedInfo)

                val instance = PrivateBackup
                val list = PrivateFolderStore.loadFolders()
                ErrorReporter.runOnUiThread { ActionLambda(4, list, allMedia).invoke() }
            } else {
                // Every item failed here, and the resolved message goes to the listener on the
                // main thread.
                val errMsg = Strings.getString(2131886934)
                App.getInstance().runOnMainThread(CallbackValueRunnable(listener, errMsg))
            }
        } catch (e: Exception) {
            // Errors in this reporting stage are logged and swallowed; the batch has already run
            // by then.
            ExceptionLogger.report(e, e)
        }
    }
}
