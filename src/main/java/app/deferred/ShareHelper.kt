/*
 * Collects Activity helpers for file copying, media rescans, wallpaper, system bars, the camera,
 * deletion and the start of copy/move flows. A companion object exposes them through a class name.
 * Most work is wrapped in a task or lambda and handed to ErrorLogger.execute. tryCopyMoveFiles
 * groups the items by folder and posts OpenPickDirectoryRunnable to the UI thread with a trace id.
 * checkFileConflicts wraps the caller's callback in PermissionResultHandler and runs
 * FileConflictCheckTask on a one-item list. copyFile and saveRotatedBitmap write to streams whose
 * closing is handled differently: copyFile closes both of its own streams, while saveRotatedBitmap
 * leaves its stream open.
 */
package app.deferred

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import app.events.Analytics
import app.events.ErrorLogger
import app.files.model.MediaItem
import app.intent.ActivityHelper
import app.intent.FileConflictCheckTask
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.stats.AppSession
import app.player.ActionFunction0
import app.tasks3.CharUtils
import app.util5.FolderFilter
import app.dispatch4.MultiTaskFunction
import app.trace.TraceLogger
import com.lanbetec.photoeditor.view.PhotoActionTask
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperTypeDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.jvm.internal.Ref

fun Activity.runOnBackground(callback: () -> Unit) {
    // The callback is wrapped in a new lambda before being passed on.
    ErrorLogger.execute { callback() }
}

fun copyFile(
    context: Context,
    sourcePath: String,
    destinationPath: String,
    isDirectFile: Boolean
) {
    var stream: InputStream? = null
    var outStream: OutputStream? = null
    try {
        // A true isDirectFile writes through a plain FileOutputStream. Otherwise the helper opens
        // the destination using the source's MIME type.
        outStream = if (isDirectFile) {
            FileOutputStream(destinationPath)
        } else {
            val mimetype = PathUtils.getMimeType(sourcePath)
            ActivityHelper.getFileOutputStream(context, destinationPath, mimetype, 4)
        }

        val stream2 = StorageUtils.openInputStream(context, sourcePath)
        stream = stream2
        // A null input or output stream throws NullPointerException here. That exception is caught
        // below like any other copy error and reported through ToastUtils.
        CharUtils.copyStream(stream2!!, outStream!!)
    } catch (e: Exception) {
        ToastUtils.showException(context, e, 14)
    } finally {
        // Each close has its own try, so a failure closing the input still lets the output close.
        try {
            stream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            outStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun Activity.rescanPath(path: String) {
    ErrorLogger.execute { FolderFilter.rescanPaths(this, listOf(path), null) }
}

fun Activity.scanPaths(paths: ArrayList<String>, scanMode: Int) {
    val isSaf: Boolean

    // The flag is true when bit 4 of scanMode is clear, e.g. mode 0 gives true and mode 4 gives
    // false.
    isSaf = (scanMode and 4) == 0
    val mediaPaths: ArrayList<String> = ArrayList()

    try {
        val ref = Ref.BooleanRef()
        val safPaths = ArrayList<ContentProviderOperation>()
        // Fresh lists and a fresh BooleanRef are made for each call. Any exception thrown while
        // handing off the task is swallowed.
        ErrorLogger.execute(MediaDateUpdater(paths, this, safPaths, ref, isSaf, mediaPaths))
    } catch (ignored: Exception) {
    }
}

fun Activity.setAsWallpaper(
    path: String,
    showDialog: Boolean,
    callback: (() -> Unit)?
) {
    // If the manufacturer reads "unknown", the brand is used instead. The name is lowercased with
    // Locale.ENGLISH, so matching does not depend on the device locale.
    val manufacturer = if ("unknown" == Build.MANUFACTURER) Build.BRAND else Build.MANUFACTURER
    val manufacturerLower = if (TextUtils.isEmpty(manufacturer)) "" else manufacturer.lowercase(Locale.ENGLISH)

    // Vendor aliases are folded into one family, e.g. "Realme" becomes "realme" and then "oppo",
    // and any name containing "hmd" becomes "nokia".
    val effectiveManufacturer = when {
        TextUtils.equals("realme", manufacturerLower) -> "oppo"
        TextUtils.equals("blackshark", manufacturerLower) -> "xiaomi"
        manufacturerLower.contains("hmd") -> "nokia"
        manufacturerLower.contains("infinix") || manufacturerLower.contains("tecno") -> "infinix"
        else -> manufacturerLower
    }

    if (TextUtils.equals("xiaomi", effectiveManufacturer)) {
        try {
            // If no Uri is returned, nothing is started and the callback is not run.
            val wallpaperUri = ActivityHelper.getFileUri(this, path, "gallery.hidepictures.photovault.lockgallery")
            if (wallpaperUri != null) {
                val cn = ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity")
                val i = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                i.addFlags(1)
                i.setDataAndType(wallpaperUri, "image/*")
                i.putExtra("mimeType", "image/*")
                i.component = cn
                // The activity is started only while this activity is alive.
                if (!isDestroyed && !isFinishing) {
                    startActivityForResult(i, 3110)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If building or starting the vendor intent throws, DeferredActionTask is run with the
            // same path instead.
            ErrorLogger.execute(DeferredActionTask(0, this, path))
        }
    } else if (Build.VERSION.SDK_INT >= 24) {
        // On API 24 and up, the dialog's chosen type goes to MultiTaskFunction, which also
        // receives the callback.
        SetWallpaperTypeDialog(this, showDialog) { type -> MultiTaskFunction(this, path, callback).invoke(type) }
    } else {
        ErrorLogger.execute(ActionFunction0(this, path, ""))
        // On this branch the callback runs right after the task is handed off, without waiting for
        // it.
        callback?.invoke()
    }
}

fun ActivityBase.hideNavigationBar() {
    supportActionBar?.hide()
    window.decorView.systemUiVisibility = 3846
}

fun ActivityBase.hideSystemUiFor(scrollingView: View?) {
    supportActionBar?.hide()
    try {
        // Any Throwable from disabling the animation is ignored, so the bars are still hidden.
        supportActionBar?.setShowHideAnimationEnabled(false)
    } catch (ignored: Throwable) {}
    if (scrollingView != null) {
        // Two hide calls with different type values are made on the view's insets controller. Both
        // hidden bars can come back transiently with a swipe.
        applyWindowInsets(scrollingView)
        ViewCompat.getWindowInsetsController(scrollingView)?.apply {
            systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(1)
        }
    }
    window.decorView.systemUiVisibility = 3846
}

fun Activity.launchCamera() {
    val action = Intent("android.media.action.STILL_IMAGE_CAMERA")
    // The check avoids startActivity throwing ActivityNotFoundException when no app handles the
    // action; a toast is shown instead.
    if (action.resolveActivity(packageManager) != null) {
        startActivity(action)
    } else {
        ToastUtils.showToast(this, 2131887046, 0, true, 14)
    }
}

fun saveRotatedBitmap(
    path: String,
    bitmap: Bitmap,
    fileOutputStream: FileOutputStream,
    rotations: Int
) {
    val matrix = Matrix()
    matrix.postRotate(rotations.toFloat())
    // postRotate takes degrees, e.g. 90 turns a 400x300 bitmap into 300x400. With filter true, the
    // rotated pixels are smoothed.
    val bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    val extensionFormat = PathUtils.getCompressFormat(path)
    val quality = 90
    // path only chooses the compress format. The stream is neither flushed nor closed here; the
    // caller owns it.
    bitmapNew.compress(extensionFormat, quality, fileOutputStream)
}

fun Activity.notifyPathsChanged(deletedPaths: ArrayList<String>) {
    Analytics.trackDailyUsage()
    ErrorLogger.execute { FolderFilter.rescanPaths(this, deletedPaths, null) }
}

fun Activity.deletePath(path: String) {
    Analytics.trackDailyUsage()
    ErrorLogger.execute(PhotoActionTask(5, this, path))
}

fun Activity.applyWindowInsets(scrollingView: View) {
    // Returns without change when the view has no insets controller.
    val decorInsets = ViewCompat.getWindowInsetsController(scrollingView) ?: return
    decorInsets.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    decorInsets.hide(2)
}

fun SimpleActivity.setFullscreenFlags() {
    supportActionBar?.show()
    window.decorView.systemUiVisibility = 7938
}

fun BaseSimpleActivity.tryCopyMoveFiles(
    items: ArrayList<MediaItem>,
    isCopy: Boolean,
    deferredFlag: Int,
    onComplete: (String, ArrayList<String>, ArrayList<String>) -> Unit
) {
    // An empty list logs an event, shows a message and stops before any grouping or tracing.
    if (items.isEmpty()) {
        AppUtils.logEvent("unknown_error")
        ToastUtils.showMessage(this, 2131887642, 14)
        return
    }

    // Items are grouped by parent folder in insertion order. Only the number of groups is used
    // here.
    val grouped = LinkedHashMap<String, ArrayList<MediaItem>>()
    items.forEach {
        val parentPath = PathUtils.getParentPath(it.path)
        grouped.getOrPut(parentPath) { ArrayList() }.add(it)
    }

    // An empty source means the items come from more than one folder
    val folderInfo = if (grouped.size > 1) "" else PathUtils.getParentPath(items[0].path)
    // The id joins the current millis and the item count, e.g. "try-<millis>-3" for three items.
    // The same id ties this log line to the work passed to the runnable.
    val batchId = "try-" + System.currentTimeMillis().toString() + "-" + items.size
    TraceLogger.log("[MOVE-COPY-TRACE][" + batchId + "] tryCopyMoveFilesTo ENTER " +
        "total=" + items.size +
        " isCopy=" + isCopy +
        " source=" + folderInfo +
        " first=" + items.firstOrNull()?.path +
        " tid=" + Thread.currentThread().id)
    runOnUiThread(OpenPickDirectoryRunnable(this, folderInfo, isCopy, deferredFlag, items, batchId, onComplete))
}

fun BaseSimpleActivity.checkFileConflicts(
	filename: MediaItem,
	path: Boolean,
	hiddenFolder: Boolean,
	callback: (Boolean) -> Unit
) {
	// The single item is checked as a one-element list. PermissionResultHandler receives the
	// caller's callback.
	val mutableList = arrayListOf(filename)
	val handler = PermissionResultHandler(this, filename, hiddenFolder, callback)
	ErrorLogger.execute(FileConflictCheckTask(mutableList, this, handler, path))
}

fun BaseSimpleActivity.tryDeleteFile(
    path: String,
    isDeleteOrOlder: Int,
    callback: MultiTask
): Boolean {
    try {
        val file = File(path)
        file.lastModified()
        // A failed delete, or any exception, returns false without rescanning or running the
        // callback. Only success rescans the path and then runs the callback.
        val isDeleted = ToastUtils.deleteFile(this, path, isDeleteOrOlder)
        AppSession.getApp()
        if (isDeleted) {
            rescanPath(path)
            callback.invoke()
            return true
        }
    } catch (ignored: Exception) {
    }
    return false
}

/**
 * Static entry point to the helpers above, for callers that reach them through the class name,
 * e.g. `ShareHelper.copyFile(context, from, to, false)`.
 */
class ShareHelper private constructor() {
    /**
     * Each function forwards its arguments unchanged to the matching extension or top-level
     * function.
     */
    companion object {
        @JvmStatic fun copyFile(context: Context, sourcePath: String, destinationPath: String, isDirectFile: Boolean) =
            app.deferred.copyFile(context, sourcePath, destinationPath, isDirectFile)

        @JvmStatic fun scanPath(activity: Activity, path: String) = activity.rescanPath(path)
        @JvmStatic fun scanPaths(activity: Activity, paths: ArrayList<String>, scanMode: Int) = activity.scanPaths(paths, scanMode)
        @JvmStatic fun notifyPathsChanged(activity: Activity, paths: ArrayList<String>) = activity.notifyPathsChanged(paths)
        @JvmStatic fun deletePath(activity: Activity, path: String) = activity.deletePath(path)
        @JvmStatic fun launchCamera(activity: Activity) = activity.launchCamera()

        /** Opens the share sheet for the one file at path. */
        @JvmStatic fun shareSingle(activity: Activity, path: String) = share.shareFiles(activity, listOf(path))

        /** Opens the share sheet for all the files of paths at once. */
        @JvmStatic fun shareList(activity: Activity, paths: List<String>) = share.shareFiles(activity, paths)

        /** Opens the share sheet for the file at path; nothing happens without a path. */
        @JvmStatic fun shareMedia(activity: Activity, path: String?) = share.shareFiles(activity, listOfNotNull(path))

        @JvmStatic fun setAs(activity: Activity, path: String, showDialog: Boolean, callback: (() -> Unit)?) =
            activity.setAsWallpaper(path, showDialog, callback)

        @JvmStatic fun hideNavigationBar(activity: ActivityBase) = activity.hideNavigationBar()
        @JvmStatic fun setFullscreenFlags(activity: SimpleActivity) = activity.setFullscreenFlags()

        @JvmStatic fun checkFileConflicts(
            activity: BaseSimpleActivity,
            item: MediaItem,
            path: Boolean,
            hiddenFolder: Boolean,
            callback: (Boolean) -> Unit
        ) = activity.checkFileConflicts(item, path, hiddenFolder, callback)
    }
}
