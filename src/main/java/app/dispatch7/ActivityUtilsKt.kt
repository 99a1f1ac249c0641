/*
 * Extension helpers let an Activity or Context copy and rescan files, share them, open them in
 * other apps, rotate and save bitmaps, set an image as wallpaper and switch fullscreen on or off.
 * Many helpers pass their work to ErrorReporter.runOnUiThread or to a runnable or task from
 * another package, with the activity as context. The copy/move and single-item flows wrap their
 * inputs in trace ids or MediaItem objects. They then hand control, with the caller's completion
 * callback, to picker and conflict-check objects. The enter-fullscreen helpers and exitFullscreen
 * each apply their own visibility mask.
 */
@file:JvmName("ActivityUtilsKt")

package app.dispatch7

import analytics.UsageTracker
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import app.dispatch4.MultiTaskFunction
import app.player.ActionFunction0
import app.deferred.OpenPickDirectoryRunnable
import app.deferred.MediaDateUpdater
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.EditImageTaskFactory
import app.deferred.PermissionResultHandler
import app.files.model.MediaItem
import app.intent.FileConflictCheckTask
import kotlin.jvm.internal.Ref
import app.holder.AppHolder
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import app.settings.ErrorReporter
import app.trace.TraceLogger
import app.intent.ActivityHelper
import app.util5.FolderFilter
import app.intent.PathUtils
import app.util5.showExceptionToast
import app.util5.showToastOrAd
import app.util5.showToastWithDefaults
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import androidx.appcompat.app.AppCompatActivity

/**
 * A null action is allowed; the posted block then does nothing.
 */
fun Activity.postAction(action: (() -> Unit)?) {
    ErrorReporter.runOnUiThread{ action?.invoke() }
}

/**
 * Streams source into destination. Any failure to open or copy is shown as an exception toast
 * instead of being thrown, so the caller gets no signal of success or failure.
 */
fun Context.copyFile(source: String, destination: String, isPublicDir: Boolean) {
    var inStream: InputStream? = null
    var outStream: OutputStream? = null
    try {
        // Public destinations are opened directly; other destinations go through the helper, which
        // opens a granted document tree when the path lies in one.
        outStream =
            if (isPublicDir)
                FileOutputStream(destination)
            else
                ActivityHelper.getFileOutputStream(
                    this,
                    destination,
                    PathUtils.getMimeType(destination), 0,
                )
        // The input comes from FolderFilter, not a plain FileInputStream. If either opener returns
        // null, the !! below throws, and the catch turns that into the toast.
        inStream = FolderFilter.getFileInputStream(this, source)
        inStream!!.copyTo(outStream!!)
    } catch (e: Exception) {
        showExceptionToast(e)
    } finally {
        // Each stream is closed in its own try, so a failing close on the input still lets the
        // output close.
        try {
            inStream?.close()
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

/**
 * Sends a one-item list to FolderFilter.rescanPaths on the UI thread, with no completion callback.
 */
fun Activity.rescanPath(path: String) {
    ErrorReporter.runOnUiThread{
        FolderFilter.rescanPaths(this, listOf(path), null)
    }
}

/**
 * Splits paths into files that exist and files that are missing, then runs MediaDateUpdater on the
 * existing ones. Example: for paths [a, b] where only a exists, resultPaths is [a] and extraPaths
 * is [b]. With options 4, isDefaultMode is false; with 0 or 3, it is true.
 */
fun Activity.processPaths(
    paths: ArrayList<String>,
    options: Int
) {
    // The mode stays on unless bit 4 of the options is set
    val isDefaultMode = (options and 4) == 0
    val resultPaths = ArrayList<String>()
    try {
        var cancelled = false
        val extraPaths = ArrayList<String>()

        // Both the split and the update happen inside the posted block, so resultPaths fills only
        // when that block runs.
        ErrorReporter.runOnUiThread {
            for (path in paths) {
                if (cancelled) break
                if (File(path).exists()) {
                    resultPaths.add(path)
                } else {
                    extraPaths.add(path)
                }
            }
            // If no path exists, nothing is updated; an all-missing input stops here with every
            // path in extraPaths.
            cancelled = resultPaths.isEmpty()
            if (!cancelled) {
                // The MediaStore date update of the twin app.deferred.scanPaths (same bit-4 flag);
                // the missing paths go in as its rescan list.
                MediaDateUpdater(resultPaths, this, ArrayList(), Ref.BooleanRef(), isDefaultMode, extraPaths).invoke()
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Sends path to a wallpaper flow. One normalized device key goes to a dedicated wallpaper-detail
 * screen. Other devices get SetWallpaperDialog on API 24 and up, or ActionFunction0 below that.
 */
fun Activity.setAsWallpaper(path: String, wantsMissed: Boolean, callback: (() -> Unit)?) {
    // A manufacturer reported as "unknown" falls back to the brand string.
    var manufacturer: String = Build.MANUFACTURER
    if (("unknown" == manufacturer)) {
        manufacturer = Build.BRAND
    }
    // Lowercasing with Locale.ENGLISH keeps the comparisons below independent of the device
    // language. An empty value becomes "" and matches no branch.
    var brand = if ((TextUtils.isEmpty(manufacturer))) "" else manufacturer.lowercase(Locale.ENGLISH)
    // Several names are folded into a shared key. The contains checks also match longer names that
    // include the key, so an alias mapped to the key tested next takes the wallpaper-detail
    // branch.
    if (TextUtils.equals("realme", brand)) {
        brand = "oppo"
    } else if (TextUtils.equals("blackshark", brand)) {
        brand = "xiaomi"
    } else if (brand.contains("hmd")) {
        brand = "nokia"
    } else if ((brand.contains("infinix") || brand.contains("tecno"))) {
        brand = "infinix"
    }
    if (TextUtils.equals("xiaomi", brand)) {
        // MIUI opens its own wallpaper detail screen from the theme manager
        try {
            // A null URI skips the launch without any message.
            val uri = ActivityHelper.getFileUri(
                this,
                path,
                "gallery.hidepictures.photovault.lockgallery"
            )
            if (uri != null) {
                val component = ComponentName(
                    "com.android.thememanager",
                    "com.android.thememanager.activity.WallpaperDetailActivity"
                )
                val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                intent.addFlags(1)
                intent.setDataAndType(uri, "image/*")
                intent.putExtra("mimeType", "image/*")
                intent.setComponent(component)
                // The launch is skipped once the activity is destroyed or finishing.
                if (!this.isDestroyed && !isFinishing) {
                    startActivityForResult(intent, 3110)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.runOnUiThread {
                if (ActivityHelper.getFileUri(this, path, packageName)?.let { ActivityHelper.tryOpenWithFallback(this, Intent(Intent.ACTION_VIEW), "image/*", it) } != true) {
                    val viewIntent = Intent("android.intent.action.VIEW").setDataAndType(
                        Uri.parse("file://$path"), "image/*"
                    )
                    try {
                        startActivity(viewIntent)
                        return@runOnUiThread
                    } catch (startError: Exception) {
                        showExceptionToast(startError)
                    }
                }
            }
        }
    } else {
        if (Build.VERSION.SDK_INT >= 24) {
            // The callback travels inside MultiTaskFunction, so it runs as part of the dialog's
            // task.
            SetWallpaperDialog(this, wantsMissed, MultiTaskFunction(this, path, callback))
        } else {
            ErrorReporter.runOnUiThread {
                ActionFunction0(this, path, "").invoke()
            }
            // Here the callback is called directly after posting, regardless of what
            // ActionFunction0 does.
            callback?.invoke()
        }
    }
}

/**
 * Hides the action bar and sets a decor-view visibility mask; exitFullscreen sets a different mask
 * to undo it.
 */
fun AppCompatActivity.enterFullscreen() {
    supportActionBar?.hide()
    window.decorView.systemUiVisibility = 3846
}

/**
 * Works like enterFullscreen, but also hides system bars through viewToHide's insets controller,
 * with bars able to reappear briefly on swipe. A null view skips that part.
 */
fun AppCompatActivity.enterFullscreenWithView(viewToHide: View?) {
    supportActionBar?.hide()
    // runCatching keeps a failure of this call from stopping the rest of the fullscreen setup.
    runCatching { supportActionBar?.setShowHideAnimationEnabled(false) }
    viewToHide?.let { target ->
        setInsetsBehavior(target)
        ViewCompat.getWindowInsetsController(target)?.run {
            systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(1)
        }
    }
    window.decorView.systemUiVisibility = 3846
}

/**
 * resolveActivity checks that a camera app exists. If none does, a toast is shown instead of
 * starting an intent that would throw ActivityNotFoundException.
 */
fun Activity.openCamera() {
    val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        showToastWithDefaults(R.string.no_app_found)
    }
}

fun Activity.openWithOriginalPath(path: String, originalPath: String) {
    val cleanPath = path.removePrefix("file://")
    // Opens the file in an outside editing app (openEditorIntent's EditImageTaskFactory, chooser off); the
    // type comes from originalPath, the name before hiding (as SharePrivatePathIntentTask does).
    ErrorReporter.runOnUiThread{ EditImageTaskFactory(this, cleanPath, "gallery.hidepictures.photovault.lockgallery", PathUtils.getMimeType(originalPath.ifEmpty { cleanPath }), false).invoke() }
}

/**
 * Rotates bitmap by degrees and writes it to out at quality 90, in the format PathUtils picks for
 * path; path is used only for that choice. Turning a 400x300 bitmap by 90 degrees gives 300x400,
 * and filter true smooths the resampled pixels. out is not closed here.
 */
fun saveRotatedBitmap(
    path: String,
    bitmap: Bitmap,
    out: FileOutputStream,
    degrees: Int
) {

    val sourceMatrix = Matrix().apply { postRotate(degrees.toFloat()) }
    val rotatedBitmap = Bitmap.createBitmap(
        bitmap, 0, 0, bitmap.width, bitmap.height, sourceMatrix, true
    )
    rotatedBitmap.compress(PathUtils.getCompressFormat(path), 90, out)
}

fun Activity.shareFiles(paths: ArrayList<String>) {
    // Usage is counted before the share is posted, so it is recorded whatever the share does.
    UsageTracker.trackDailyUsage()
    ErrorReporter.runOnUiThread { share.shareFiles(this, paths) }
}

fun Activity.revealPath(path: String) {
    UsageTracker.trackDailyUsage()
    ErrorReporter.runOnUiThread { share.revealPath(this, path) }
}

/**
 * Sets swipe-to-show behavior and hides a bar type through the view's insets controller. With no
 * controller, it returns without changing anything.
 */
fun Activity.setInsetsBehavior(view: View) {
    val controller = ViewCompat.getWindowInsetsController(view) ?: return
    controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(2)
}

/**
 * Counterpart of enterFullscreen for SimpleActivity: shows the action bar again and applies its
 * own visibility mask.
 */
fun SimpleActivity.exitFullscreen() {
    supportActionBar?.show()
    window.decorView.systemUiVisibility = 7938
}

/**
 * Starts a copy or move by opening the folder picker. An empty list logs an error and shows a
 * toast instead. onComplete is passed unchanged to OpenPickDirectoryRunnable.
 */
fun BaseSimpleActivity.tryCopyMoveFilesTo(
    files: ArrayList<models.FileDirItem>,
    isCopy: Boolean,
    alsoDir: Int,
    onComplete: (String, ArrayList<String>, ArrayList<String>) -> Unit
) {

    if (files.isEmpty()) {
        DebugLog.logError("unknown_error")
        showToastOrAd(R.string.unknown_error_occurred)
        return
    }

    // Group the files by their parent folder to find a single common source
    val grouped = linkedMapOf<String, ArrayList<models.FileDirItem>>()
    for (file in files) {
        val parentPath = PathUtils.getParentPath(file.path)
        val bucket = grouped.getOrPut(parentPath) { ArrayList<models.FileDirItem>() }
        bucket.add(file)
    }

    // Only the number of parent folders matters. Files all in /a give the hint "/a", while adding
    // one file from /b gives "" because there is no single source.
    val sourceLabelHint = if (grouped.size > 1) "" else PathUtils.getParentPath(files[0].path)
    // Joins the current time and the file count, for example "try-<millis>-3" for three files. It
    // tags the ENTER trace line and is passed to the picker runnable.
    val traceId =
        "try-" + System.currentTimeMillis() + "-" + files.size

    TraceLogger.log("[MOVE-COPY-TRACE][" + traceId + "] tryCopyMoveFilesTo ENTER total=" + files.size + " isCopy=" + isCopy + " source=" + sourceLabelHint + " first=" + files.firstOrNull()?.path + " tid=" + Thread.currentThread().id)

    // The folder picker opens on the UI thread (OpenPickDirectoryRunnable, as the twin tryCopyMoveFiles in
    // app.deferred.ShareHelper does).
    this.runOnUiThread(OpenPickDirectoryRunnable(this, sourceLabelHint, isCopy, alsoDir, files, traceId, onComplete))
}

fun BaseSimpleActivity.moveOrCopyOne(
    fileDirItem: FileDirItem,
    copy: Boolean,
    alsoDir: Boolean,
    callback: ((Boolean) -> Unit)?
) {
    // The one-item delete of the twin app.deferred.checkFileConflicts, step for step: [copy] is the
    // task's allow-folder flag and [alsoDir] the handler's follow-up flag; callback gets the result.
    val item = MediaItem(fileDirItem.path, fileDirItem.name, fileDirItem.isDirectory, fileDirItem.children, fileDirItem.size, fileDirItem.modified)
    var items = arrayListOf(item)
    // The handler holds the same MediaItem as the list and is passed to the task as its
    // completion.
    val onDone = PermissionResultHandler(this, item, alsoDir, callback)
    ErrorReporter.runOnUiThread {
    FileConflictCheckTask(items, this, onDone, copy).run()}
}

fun BaseSimpleActivity.tryCopyFile(
    from: String,
    to: Int,
    function: () -> Unit
): Boolean {
    // Deletes [from] (ToastUtils.deleteFile with the defaults mask [to], as the twin tryDeleteFile in
    // app.deferred.ShareHelper does). Returns true only after a successful delete, with the path
    // rescanned and function run; on false or an exception, function is not called.
    return try {
        File(from).lastModified()
        val imported = ToastUtils.deleteFile(this, from, to)
        AppHolder.app
        if (imported) {
            // Uses the Activity.rescanPath above, which posts a rescan of from.
            rescanPath(from)
            function()
            true
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }
}
