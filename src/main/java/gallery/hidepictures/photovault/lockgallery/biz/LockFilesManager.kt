/*
 * Coordinates locking and unlocking of media so that only one lock scene runs at a time in the
 * whole process, because the companion's sceneLock, currentScene and currentTask are shared by
 * every manager instance. unlockFiles takes the scene, publishes a LockController as currentTask
 * and queues a StorageSpaceCheckTask on MediaRepository's thread pool. LockCompletion.onComplete
 * later clears the task, posts a refresh and releases the scene. lockFolders prepares its state
 * through PendingLockState and a LockCallbackForwarder, then queues a PendingLockTask on the same
 * pool. Progress and refresh work is posted back to the host activity's UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.callback.BiFunction
import app.dispatch7.ActionRunnable
import app.email.ListOptionsDialog
import app.support2.LockState
import app.util3.AppHelpers
import app.util5.showBottomToast
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.biz.lock.PortScene
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.Marker
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockCallbackForwarder
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PendingLockState
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PendingLockTask
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.StorageSpaceCheckTask
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import app.gallery.model.FolderItem
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 处理文件加锁逻辑
 */
class LockFilesManager(@JvmField val activity: FragmentActivity) {

    /**
     * Starts an unlock of the given media. The scene stays held until LockCompletion.onComplete
     * runs, so every other scene is refused until that completion is reached.
     */
    fun unlockFiles(
        storageActivity: BaseStorageAccessActivity?,
        taskId: Long,
        files: List<MediumParcel>,
        option: UnlockOption,
        scene: PortScene,
        listener: LockListener,
        ) {
        // This fails while any scene of any manager is current, because sceneLock lives in the
        // companion; a refused call does nothing and reports nothing to the listener.
        if (!sceneLock.tryAcquire(scene)) return

        // ===== 1. 创建任务上下文 =====
        val controller = LockController(taskId)
        // The controller is published before the task is queued, so attachHost can give it a
        // dialog host while the work runs.
        currentTask = controller

        // ===== 2. 包装业务结果 =====
        val completion = LockCompletion(listener, files)

        // ===== 3. 投递底层任务 =====
        MediaRepository.threadPool.execute(
            StorageSpaceCheckTask(controller, storageActivity, completion, files, option)
        )
    }

    @JvmField var lastPath = ""

    /**
     * 加锁文件监听
     */
    interface LockListener {
        /**
         * 开始
         */
        fun onStarted()

        /**
         * 准备
         */
        fun onFilesReady(files: List<MediumParcel>)

        /**
         * 结束
         */
        fun onFinished()
    }

    /**
     * 加锁结果
     * 英文说明：
     * LockCompletion defines the public completion notification
     * for internal lock execution.
     * 中文说明：
     * 表示加锁操作完成时对外的业务结果通知。
     */
    inner class LockCompletion(
        val listener: LockListener,
        val files: List<MediumParcel>
    )  {
        /** The manager this completion belongs to, for Java callers (StartLockRunnable, LockController). */
        val owner: LockFilesManager
            get() = this@LockFilesManager

        /**
         * 完成回调
         */
        fun onComplete() {
            // The order matters: the task is cleared first, so attachHost no longer finds it; the
            // refresh is queued next; the scene is released last, so the next scene can start only
            // after both.
            currentTask = null
            postRefresh(this@LockFilesManager)
            sceneLock.release()
        }
    }

    /**
     * The target-folder picker of a lock, made on first use. LazyThreadSafetyMode.NONE is
     * unsynchronized, so read optionsDialog from the UI thread only.
     */
    val optionsDialog by lazy(LazyThreadSafetyMode.NONE) { ListOptionsDialog(false, activity) }

    /**
     * Paths whose lock is still in progress; LockFinishRunnable removes its path from here when a
     * lock finishes.
     */
    val pendingPaths = ArrayList<String>()
    var progressDialog: ProgressDialog2? = null

    /**
     * Admits one PortScene at a time. The scene is kept in the companion's volatile currentScene,
     * and both methods synchronize on this instance, so the check and the set happen as one step.
     */
    class SceneLock {

        /**
         * 中文描述：尝试获取加锁调度权限
         * 线程安全：
         * 使用 synchronized 保证同一时刻
         * 仅有一个场景可以通过
         */
        fun tryAcquire(scene: PortScene): Boolean = synchronized(this) {
            // Example: tryAcquire(LOCK_FOLDERS) with no current scene stores that scene and
            // returns true. Any second call, even with the same scene, returns false until
            // release.
            if (currentScene == null) {
                currentScene = scene
                true
            } else {
                false
            }
        }

        /**
         * 中文描述：释放加锁调度权限
         */
        fun release() = synchronized(this) {
            currentScene = null
        }
    }

    companion object {
        /**
         * 全局加锁调度器
         * 中文描述：控制同一时间只允许一个加锁场景执行
         */
        @Volatile var currentScene: PortScene? = null
         /**
          * Callers may be on a worker thread, because the LockProgressUpdater is posted with
          * runOnUiThread.
          */
         fun updateProgress(manager: LockFilesManager, progress: Int, total: Int) {
            val hostActivity = manager.activity
            // A finishing or destroyed activity gets no update, so nothing is posted to a screen
            // that is going away.
            if (hostActivity.isFinishing || hostActivity.isDestroyed) return
            hostActivity.runOnUiThread(
                LockProgressUpdater(manager, progress, total)
            )
        }

        val sceneLock = SceneLock()
        /**
         * 加锁执行体（当前加锁任务内部使用）
         * 中文描述：表示当前正在执行的加锁任务上下文
         */
        @Volatile
        var currentTask: LockController? = null
        /**
         * Locks the media of the given folders under the LOCK_FOLDERS scene. It returns silently
         * if another scene holds the lock.
         */
        fun lockFolders(manager: LockFilesManager, list: ArrayList<FolderItem>, lockMode: Int, source: FilesLockSource, callback: BiFunction) {

            // 场景级互斥保护
            if (!sceneLock.tryAcquire(PortScene.LOCK_FOLDERS)) return
            // Example: folders with mediaCnt 3, 0 and 7 leave two entries. A list of only
            // zero-count folders reaches the empty branch below.
            val pendingPaths = ArrayList(
                list.filter { it.mediaCnt > 0 }
            )
            // The scene is released here before the callback gets false and an empty set, so a
            // later lock can start.
            if (pendingPaths.isEmpty()) {
                sceneLock.release()
                callback.invoke(false, emptySet<String>())
                manager.activity.showBottomToast(manager.activity.getString(R.string.folder_empty))
                return
            }
            // ===== 1. 创建任务上下文 =====
            val lockState = PendingLockState()
            // Created from lockState, so this listener is bound to that same state instance; its
            // pendingSelection is read below.
            val actionListener = lockState.PendingActionListener()
            // The dialog holder starts empty and is handed to LockPathsCallback together with the
            // source and the caller's callback.
            val pathsCallback = LockPathsCallback(manager, Ref.ObjectRef<ProgressDialog2?>(), source, callback)
            LockState.locked = true

            // ===== 2. 包装业务结果 =====
            val forwarder = LockCallbackForwarder(pathsCallback)
            lockState.forwarder = forwarder

            // items is set before onDone and read again after it. The paths used below are
            // therefore whatever items hold once onDone returns, which need not be the filtered
            // list.
            lockState.items = pendingPaths
            forwarder.onDone()
            val paths = lockState.items
            val selection = actionListener.pendingSelection
            val recycleDir: File? = PrivateFolderManager.recycleFile

            // ===== 3. 执行加锁 =====
            if (paths == null || paths.isEmpty()) {
                actionListener.onLockSet(emptySet(), 0, 0, null)
                return
            }
            // elapsedRealtime is a monotonic clock that wall-clock changes do not affect. The
            // start time is passed with the count to PendingLockTask.
            val lockStartTime = SystemClock.elapsedRealtime()
            val totalCount = paths.size

            MediaRepository.threadPool.execute(
                PendingLockTask(
                lockStartTime, totalCount, paths, selection, lockMode, actionListener
                )
            )
        }

        /**
         * Gives the current task its dialog host once per task: the screen that asks, when it can
         * host the task's dialogs (a DialogHost). Does nothing when no task is current.
         */
        fun attachHost(host: Marker) {
            // Only the first host offered during a task is kept. A host that is not a DialogHost
            // stores null, so a later call can still set a host.
            currentTask?.let {
                if (it.dialogHost == null) {
                    it.dialogHost = host as? app.dialog.DialogHost
                }
            }
        }
        /**
         * Posts ActionRunnable with the manager and kind 5 to the UI thread; LockCompletion calls
         * this after each unlock.
         */
        fun postRefresh(manager: LockFilesManager) =
            manager.activity.runOnUiThread(ActionRunnable(manager, 5))
    }

}
