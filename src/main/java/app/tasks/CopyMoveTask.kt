package app.tasks

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.util5.FolderFilter
import app.util5.copyFile
import androidx.core.util.Pair
import app.dispatch4.ImageStoryLambda
import app.dispatch7.QueueActionTask
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import models.FileDirItem
import bg.LockProgressDialog
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * One copy or move of [items] into [destinationPath]. Each item runs as its own job on [executor]
 * (TaskRunnable kind 14): the job settles a name conflict with [getConflictResolution], then
 * [copyItem] copies (or moves) it and [copiedCount] counts it, and a [ProgressUpdate] shows the
 * count in the progress notification. A skipped item only lowers [pendingCount]. When all jobs are
 * done the finish step (ImageStoryLambda) cancels the notification, dismisses [progressDialog],
 * reports to the listener behind [taskRef] and scans [pendingScanPaths].
 */
class CopyMoveTask(
    val activity: Activity,
    /** True to copy, false to move (the source is removed once it was copied). */
    val isCopy: Boolean,
    /** The user's answer per conflicting destination path; "" holds an answer for all of them. */
    val conflictResolutions: LinkedHashMap<String, Int>,
    listener: CopyMoveListener?,
    val progressDialog: LockProgressDialog? = null
) {
    /**
     * The copy or move of a screen's add-to-folder step (CopyMoveFilesToAddDialog, MediaScanTask):
     * [copyDialog] closes when it ends, and [copyMoveListener] (the screen's) hears the result:
     * onCopySucceeded with the destination, the paths kept under both names and the sources that
     * were copied or moved, or copyFailed. Started by [execute] or [start].
     */
    constructor(
        copyDialog: CopyProgressDialog?,
        activity: BaseSimpleActivity,
        isCopy: Boolean,
        @Suppress("UNUSED_PARAMETER") copyMediaOnly: Boolean,
        conflictResolutions: LinkedHashMap<String, Int>,
        copyMoveListener: listeners.CopyMoveListener
    ) : this(activity, isCopy, conflictResolutions, ScreenResult(copyDialog, copyMoveListener, isCopy)) {
        // taskRef is weak: the task holds the bridge itself while it runs.
        screenResult = (taskRef!!.get() as ScreenResult).also { it.task = this }
    }

    private var screenResult: ScreenResult? = null

    /** Hands the result of the add-to-folder form on to the screen's listener. */
    private class ScreenResult(
        val copyDialog: CopyProgressDialog?,
        val listener: listeners.CopyMoveListener,
        val isCopy: Boolean
    ) : CopyMoveListener {
        lateinit var task: CopyMoveTask

        override fun onSuccess(destinationPath: String, folderName: String, conflictList: ArrayList<String>, skipList: ArrayList<String>) {
            copyDialog?.dismissOnUiThread()
            listener.onCopySucceeded(isCopy, destinationPath, conflictList, synchronized(task.sourcePaths) { ArrayList(task.sourcePaths) })
        }

        override fun onFailure() {
            copyDialog?.dismissOnUiThread()
            listener.copyFailed()
        }
    }

    /**
     * Copies (or moves) the batch, items first and destination second: the jobs run off the UI
     * thread (QueueActionTask), and the finish step (ImageStoryLambda) on it with their outcome.
     */
    fun execute(batch: Pair<ArrayList<FileDirItem>, String>) {
        ThreadUtils.getExecutor().execute {
            val succeeded = QueueActionTask(7, this, batch).invoke() as Boolean
            ThreadUtils.runOnUiThread { ImageStoryLambda(this, 28).invoke(succeeded) }
        }
    }

    /** The name MediaScanTask starts the batch by. */
    fun start(batch: Pair<ArrayList<FileDirItem>, String>) = execute(batch)

    /** Told once the whole copy or move finished. */
    interface CopyMoveListener {
        fun onSuccess(
            destinationPath: String,
            folderName: String,
            conflictList: ArrayList<String>,
            skipList: ArrayList<String>
        )

        fun onFailure()
    }

    val context: Context = activity.applicationContext

    var items: ArrayList<FileDirItem> = ArrayList()
    var destinationPath: String = ""
    var totalCount: Int = 0

    /** When the jobs were submitted, in whole seconds since the epoch. */
    var startTimeSeconds: Int = 0

    /** When the task was made, in milliseconds, for the time-taken log. */
    val startTime: Long = System.currentTimeMillis()

    /** Items still to be handled; a skipped item counts down here without being copied. */
    @JvmField var pendingCount: Int = 0

    /** Items copied or moved so far. */
    val copiedCount = AtomicInteger()

    /** Destinations that were renamed to a free name because the name was taken. */
    val conflictList = ArrayList<String>()

    /** Sources that were left where they are. */
    val skipList = ArrayList<String>()

    /** Sources that were copied or moved. */
    val sourcePaths = ArrayList<String>()

    /** New files that the media store has to learn about. */
    val pendingScanPaths = ArrayList<String>()

    val taskRef: WeakReference<CopyMoveListener>? = listener?.let { WeakReference(it) }

    /** Shows the progress notification, whose id is [token]. */
    val handler: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val token: Int = (startTime and Int.MAX_VALUE.toLong()).toInt()

    val fileCount: Int get() = totalCount

    /** The name of the destination folder, e.g. "Camera" for /storage/emulated/0/DCIM/Camera. */
    val folderName: String get() = destinationPath.trimEnd('/').substringAfterLast('/')

    /**
     * The answer for [path]: a single answer stored under "" applies to every path, otherwise the
     * path's own answer, and 1 (skip) when the user gave none.
     */
    fun getConflictResolution(path: String): Int = synchronized(conflictResolutions) {
        if (conflictResolutions.size == 1 && conflictResolutions.containsKey("")) {
            conflictResolutions[""]!!
        } else {
            conflictResolutions[path] ?: CONFLICT_SKIP
        }
    }

    /**
     * Copies [source] (a file, or a folder with everything in it) to [destination]; for a move the
     * source is deleted after a complete copy. Throws when the copy fails, so the job records it.
     */
    fun copyItem(source: FileDirItem, destination: FileDirItem) {
        val from = File(source.path)
        val to = File(destination.path)
        if (source.isDirectory) {
            copyDirectory(from, to)
        } else if (!copyFile(from, context, to, FolderFilter.isSdCardPath(context, to.absolutePath))) {
            throw IllegalStateException("Could not copy ${source.path} to ${destination.path}")
        }
        if (!isCopy) {
            FolderFilter.deletePath(context, source.path, true)
        }
        synchronized(sourcePaths) { sourcePaths.add(source.path) }
        synchronized(pendingScanPaths) { pendingScanPaths.add(destination.path) }
    }

    private fun copyDirectory(from: File, to: File) {
        if (!to.exists() && !to.mkdirs()) {
            throw IllegalStateException("Could not create ${to.path}")
        }
        for (child in from.listFiles() ?: emptyArray()) {
            val target = File(to, child.name)
            if (child.isDirectory) {
                copyDirectory(child, target)
            } else if (!copyFile(child, context, target, FolderFilter.isSdCardPath(context, target.absolutePath))) {
                throw IllegalStateException("Could not copy ${child.path} to ${target.path}")
            }
        }
    }

    /** Shows [copied] of [totalCount] in the progress dialog and the progress notification. */
    fun showProgress(copied: Int) {
        progressDialog?.updateProgress(copied, totalCount)
        if (Build.VERSION.SDK_INT >= 26 && handler.getNotificationChannel(CHANNEL_ID) == null) {
            handler.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (isCopy) android.R.drawable.stat_sys_download else android.R.drawable.stat_sys_upload)
            .setContentTitle(folderName)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(totalCount, copied, false)
            .build()
        handler.notify(token, notification)
    }

    /** Posted to the UI thread after each copied item. */
    class ProgressUpdate(private val task: CopyMoveTask, private val copied: Int) : Runnable {
        override fun run() {
            task.showProgress(copied)
        }
    }

    companion object {
        const val CONFLICT_SKIP = 1
        const val CONFLICT_OVERWRITE = 2
        const val CONFLICT_KEEP_BOTH = 4
        private const val CHANNEL_ID = "copy_move"

        /** The items of every copy and move run here, a few at a time. */
        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(3)
    }
}
