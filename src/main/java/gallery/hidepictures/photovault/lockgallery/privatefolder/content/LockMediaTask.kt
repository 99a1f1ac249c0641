/*
 * Locks a batch of media into one private folder on a worker thread. Each eligible medium gets a
 * database id and a private target path. BatchOpEngine then moves the batch, and its outcome
 * becomes a LockResult whose counts and paths are reported to the callback. A cleanup runnable is
 * queued on the shared pool after each batch, and the final callback is always posted to the main
 * thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.SystemClock
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.content.batch.BatchOpEngine
import gallery.hidepictures.photovault.lockgallery.content.batch.LockMover
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import app.journal.BatchConfig
import app.journal.LockItem
import app.journal.LockOperation
import app.journal.LockParams
import app.journal.FolderIdCodec
import app.journal.LockResult
import resources.Strings
import app.dispatch6.ObjectWrapper

class LockMediaTask(
    startTime: Long,
    count: Int,
    val folderName: String,
    val mediums: List<Medium>,
    val excludedPaths: MutableSet<String>?,
    val callback: LockController.ExtendedLockCallback
) : Runnable {

    override fun run() {
        val startTime = SystemClock.elapsedRealtime()
        val processTime = SystemClock.elapsedRealtime()

        val executor = PrivateFolderStore.sharedPool
        val context = App.getAppContext()
        val lockLogic = MediaRepository()
        lockLogic.appContext = context.applicationContext

        // When the caller passes a set, this is that same set, so the success paths added below
        // end up in the caller's set.
        val safeExcludedPaths = excludedPaths ?: HashSet()
        // Drops media that are already excluded and paths MediaTypeChecker rejects; the counts
        // below use only what remains.
        val safeMediums = mediums.filter {
            excludedPaths?.contains(it.path) != true &&
                MediaTypeChecker.isSupported(it.path)
        }

        // The callback runs only when the folder row had to be created. GUESS: the decompiled
        // lambda (IndexedLambda 21, a class that exists nowhere) lost its body; it is logged here.
        val folderId = AppDatabases.getDirectoryDao(App.getAppContext()).countRecords(folderName) {
            LogUtils.log("[LOCK] created private folder: $folderName")
        }
        // A negative id means the folder row could not be obtained; nothing is moved, and the
        // callback gets a fixed failure key.
        if (folderId < 0) {
            callback.onPath("create_private_folder_failed")
            return
        }

        val wanted = safeMediums.size
        // Progress is measured against the eligible count, not the length of the caller's list.
        val progressState = IntPairListener(callback, wanted)
        val pendingPaths = ArrayList<String>()
        val skipped = ArrayList<Medium>()
        // Each eligible medium becomes either a LockItem or an entry in skipped, so two empty
        // lists mean nothing was eligible.
        val lockItems = safeMediums.mapNotNull { medium ->
            if (medium.id == null) {
                // Recover or create the DB row so the medium has an id before it is locked.
                val mediumDao = AppDatabases.getRecordDao(App.getAppContext())
                try {
                    val existing = mediumDao.findByPath(medium.path)
                    if (existing?.id != null) {
                        medium.id = existing.id
                        LogUtils.log("[LOCK-ID][TRACE] recover id from DB by path: ${medium.path} id=${medium.id}")
                    } else {
                        mediumDao.insertMedium(medium)
                        medium.id = mediumDao.findByPath(medium.path)?.id
                        LogUtils.log("[LOCK-ID][TRACE] inserted new DB row for 3rd-party medium: ${medium.path} id=${medium.id}")
                    }
                } catch (e: Exception) {
                    LogUtils.log("[LOCK-ID][TRACE] ensureMediumIdInDb failed: ${medium.path} ${e.javaClass.simpleName} ${e.message}")
                }
            }
            // Checked again because the lookup, the insert or the re-read can leave the id null,
            // including when they throw.
            if (medium.id == null) {
                LogUtils.log("[LOCK-ID][TRACE] skip medium without id (DB ensure failed): ${medium.path}")
                skipped.add(medium)
                return@mapNotNull null
            }
            // Called while medium.path still holds the source location, before any path is
            // rewritten.
            LockOperation.resolveNameConflict(medium)
            medium.folderId = folderId
            medium.originalPath = medium.path
            // A null private path throws here and ends the whole task.
            val targetPath = PrivateFolderManager.getPrivateFilePath(medium.originalPath)!!
            medium.path = targetPath
            val sourcePath = medium.originalPath
            LockItem(medium, sourcePath, medium.path, LockParams(folderId))
        }

        val opResult = if (lockItems.isEmpty() && skipped.isEmpty()) {
            LockResult()
        } else {
            val mover = LockMover(pendingPaths, false)
            val engine = BatchOpEngine.execute(
                "lock",
                lockItems,
                FolderIdCodec,
                mover,
                BatchConfig(1, "[LOCK]", false),
                ObjectWrapper(progressState)
            )
            // Media that never got an id are reported together with the engine's failures.
            val failedList = ArrayList(skipped + engine.failedItems)
            LockResult(engine.successPaths.toList(), failedList, pendingPaths, engine.pathMap, engine.successCount)
        }

        // Uses the excluded set's size before the addAll below: 3 locked plus 2 already excluded
        // gives 5.
        val n = opResult.successCount + (excludedPaths?.size ?: 0)
        safeExcludedPaths.addAll(opResult.successPaths)
        AppDatabases.scheduleTimestampUpdate(App.getAppContext(), opResult.pathMap)

        val cleanupTime = SystemClock.elapsedRealtime()
        // Queued whatever the outcome, with every eligible medium rather than only the locked
        // ones.
        PrivateFolderStore.sharedPool.execute(
            PrivateFolderRunnable(cleanupTime, ArrayList<Any?>(safeMediums), lockLogic)
        )

        // Success is reported if at least one eligible medium was not skipped; with none eligible,
        // 0 < 0 fails and the failure message is posted instead.
        if (opResult.skipped.size < safeMediums.size) {
            NotificationHelper.showNotification()
            // Pending paths are passed on only when the mover collected some.
            if (opResult.pendingPaths.isNotEmpty()) {
                callback.onPendingPaths(ArrayList(opResult.pendingPaths))
            }
            val skippedCount = opResult.skipped.size
            App.getInstance().runOnMainThread(SetIntRunnable(callback, safeExcludedPaths, n, skippedCount))
        } else {
            val message = Strings.getString(2131886934)
            App.getInstance().runOnMainThread(OwnerNameRunnable(callback, message))
        }
    }
}
