/*
 * Activity extension helpers for the gallery: free-space checks before moves, stream copying,
 * recycle-bin emptying, image rotation and saving, fixing date-taken, shortcut icons, wallpaper
 * setting, system-bar visibility, sharing private paths, and grouping and deleting file items.
 * Many entry points pass their work to TaskLauncher, either as a lambda or as a named action
 * object. Results return through the caller's callback, often sent back with runOnUiThread.
 * Rotation goes through saveRotatedImageToFile, which first tries tryRotateImageInPlace and
 * otherwise writes a temporary file through getFileOutputStream. Both hide functions and
 * showSystemUi set the legacy decor-view visibility flags.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.ExifInterface
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.RecycleBinEmptyingDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ExifUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.createOutputStream
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.deleteFilesInBackground
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getFileOutputStream
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getShareUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setAsIntent
import app.util5.rotateImageFile
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.sharePathIntent
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.sharePathsIntent
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperTypeDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.FileDeleter
import gallery.hidepictures.photovault.lockgallery.core.utils.MiuiUtils
import tracking.EventTracker
import memory.MemoryMonitor
import models.FileDirItem
import crash.CrashReporter as ErrorReporter
import tasks.TaskLauncher
import app.deferred.DeferredActionTask
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Checks whether the combined size of itemsToMove fits in free memory. When safCanWrite is true
 * the check is skipped and callback gets true at once on the calling thread. Otherwise the sizes
 * are summed inside a TaskLauncher block, and the answer is posted back with runOnUiThread.
 */
fun ViewPagerActivity.checkFreeMemory(
    safCanWrite: Boolean,
    itemsToMove: ArrayList<FileDirItem>,
    callback: (hasMemory: Boolean) -> Unit,
) {

    if (safCanWrite) {
        callback.invoke(true)
        return
    }


    TaskLauncher.launch {
        val freeBytes = MemoryMonitor.freeMemory()

        // An empty list sums to 0, which passes the check whenever freeBytes is at least 20.
        var usableFileSize =
            itemsToMove.map { it.getProperSize(applicationContext, config.showHidden) }.sum()

        // The total must stay at or below freeBytes minus 20; e.g. freeBytes 1000 and a total of
        // 990 gives 990 > 980, so the low-memory branch runs.
        if (usableFileSize > freeBytes - 20) {
            // LowMemoryRunnable is handed to runOnUiThread before LowMemoryCallback, so it runs
            // first.
            runOnUiThread(LowMemoryRunnable(this, freeBytes, usableFileSize))
            // If not enough free space, do not proceed and return
            runOnUiThread(LowMemoryCallback(callback))
        } else {
            runOnUiThread(FreeMemoryCallback(callback))
        }
    }
}


/**
 * Runs CheckFreeMemoryAction with a 20 MB threshold; unlike checkMemory, this callback takes no
 * argument.
 */
fun Activity.checkFreeMemory(callback: () -> Unit) {
    // 20 MB
    TaskLauncher.launch(CheckFreeMemoryAction(20971520L, this, callback))
}


/**
 * Uses the same 20 MB threshold as checkFreeMemory, but through CheckMemoryAction, which takes the
 * activity and threshold in the opposite order and reports the outcome as a Boolean.
 */
fun Activity.checkMemory(callback: (hasMemory: Boolean) -> Unit) {
    // 20 MB
    TaskLauncher.launch(CheckMemoryAction(this, 20971520L, callback))
}

/**
 * Copies source to destination in 8 KB chunks. Local copies write through a plain
 * FileOutputStream; other destinations go through createOutputStream with the MIME type of the
 * source. Exceptions during opening or copying are shown as an error toast and not rethrown.
 */
fun Context.copyFileStream(source: String, destination: String, isCopyLocal: Boolean) {
    var inputStream: InputStream? = null
    var out: OutputStream? = null
    try {

        out = if (isCopyLocal) {
            FileOutputStream(destination)
        } else {
            createOutputStream(
                destination,
                MediaTypes.getMimeType(source),
                null,
                true
            )
        }

        inputStream = FileUtils.openInputStream(this, source)
        // If either open returned null, the non-null assertions throw, and that exception is
        // caught below like any other failure.
        inputStream!!.copyTo(out!!, bufferSize = 8192)

    } catch (e: Exception) {
        showErrorToast(e)
    } finally {
        // Each stream is closed in its own try, so a failure closing the input still lets the
        // output close.
        try {
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            out?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Passes the emptying work to EmptyRecycleBinAction; callback may be null.
 */
fun MediaListActivity.emptyTheRecycleBin(
    callback: (() -> Unit)?,
) {

    TaskLauncher.launch(
        EmptyRecycleBinAction(
            this,
            callback
        )
    )
}

/**
 * Schedules FileRotatedAction for path; tryRotateImageInPlace calls this after a successful
 * rotation.
 */
fun Activity.fileRotatedSuccessfully(path: String) {
    TaskLauncher.launch(FileRotatedAction(path, this))
}

/**
 * Builds the shared state for FixDateTakenAction: an empty operation list, a batch size of 50, a
 * Boolean holder starting at false, and a list for failed paths. This function returns right after
 * scheduling the action, so it never reads failedPaths itself.
 */
fun Activity.fixDateTaken(paths: ArrayList<String>, showToasts: Boolean = false) {
    val failedPaths = ArrayList<String>()
    try {
        val operations = ArrayList<ContentProviderOperation>()
        val batchSize = 50

        TaskLauncher.launch(
            FixDateTakenAction(
                paths,
                this,
                operations,
                batchSize,
                Ref.BooleanRef().apply {
                    element = false
                },
                showToasts,
                failedPaths,
                null
            )
        )
    } catch (ignored: Exception) {
    }
}

/**
 * Loads tmb with Glide at the shortcut_size dimension, center-cropped, with memory and disk
 * caching off, and places the result into the shortcut_image layer of drawable. futureTarget.get()
 * blocks until the load completes. Any failure is swallowed, including a drawable that is null or
 * not a LayerDrawable, and callback still runs on the UI thread.
 */
fun Activity.getShortcutImage(tmb: String, drawable: Drawable?, callback: () -> Unit) {
    TaskLauncher.launch {
        val options = RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .lock()

        val size = resources.getDimension(R.dimen.shortcut_size).toInt()
        var futureTarget = Glide.with(applicationContext)
            .asDrawable()
            .load(tmb)
            .apply(options)
            .centerCrop()
            .submit(size, size)

        try {
            (drawable as LayerDrawable).setDrawableByLayerId(
                R.id.shortcut_image,
                futureTarget.get()
            )
        } catch (ignored: Exception) {
        }

        runOnUiThread(CallbackRunnable(callback))
    }
}


/**
 * Chooses how to set fullPath as wallpaper, based on device manufacturer and API level. One
 * manufacturer name gets an intent aimed at its own theme-manager wallpaper screen. Other devices
 * on API 24 and above get SetWallpaperTypeDialog wrapping HandleSetAsWallpaperAction. Older
 * devices get a generic set-as intent.
 */
fun FragmentActivity.handleSetAsWallpaper(
    fullPath: String,
    isBlurWallpaper: Boolean,
    callback: (() -> Unit)?,
) {
    // When the manufacturer reports unknown, the brand is used instead; an empty value becomes an
    // empty string, so the matching below never meets null.
    var manufacturer =
        if ("unknown" == Build.MANUFACTURER) Build.BRAND else Build.MANUFACTURER
    if (TextUtils.isEmpty(manufacturer)) {
        manufacturer = ""
    }
    // Locale.ENGLISH keeps the lowercasing independent of the device locale.
    var lower = manufacturer.lowercase(Locale.ENGLISH)
    // Exact matches and substring matches fold aliases onto one canonical name, and any other
    // value is kept. A substring rule also matches names that contain the text anywhere.
    lower = when {
        TextUtils.equals("realme", lower) -> {
            "oppo"
        }

        TextUtils.equals(
            "blackshark",
            lower
        ) -> {
            "xiaomi"
        }

        lower.contains("hmd") -> {
            "nokia"
        }

        lower.contains("infinix") || lower.contains("tecno") -> {
            "infinix"
        }

        else -> {
            lower
        }
    }

    if (TextUtils.equals(
            "xiaomi",
            lower
        )
    ) {
        try {
            val shareUri = getShareUri(
                fullPath,
                "gallery.hidepictures.photovault.lockgallery"
            )
            // A null share URI skips the launch entirely, with no fallback and no callback.
            if (shareUri != null) {
                val componentName = ComponentName(
                    "com.android.thememanager",
                    "com.android.thememanager.activity.WallpaperDetailActivity"
                )
                val intent = Intent().apply {
                    action = "miui.intent.action.START_WALLPAPER_DETAIL"
                    // Read permission on the URI lets the external wallpaper screen open the
                    // image.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(shareUri, "image/*")
                    putExtra(
                        "mimeType",
                        "image/*"
                    )
                    setComponent(componentName)
                }
                // The launch happens only while the activity is alive. The result returns under
                // request code 3110, and callback is not invoked on this branch.
                if (!isDestroyed && !isFinishing) {
                    startActivityForResult(
                        intent,
                        3110
                    )
                }
            }
        } catch (e: Exception) {
            // If building or starting the intent throws, for example when that component is
            // absent, DeferredActionTask is scheduled with 0 and the path.
            e.printStackTrace()
            TaskLauncher.launch(
                DeferredActionTask(
                    0,
                    this@handleSetAsWallpaper,
                    fullPath
                )
            )
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SetWallpaperTypeDialog(
            this,
            isBlurWallpaper,
            HandleSetAsWallpaperAction(
                this,
                fullPath,
                callback
            )
        )
    } else {
        // This branch sends a generic set-as intent with an empty second argument and calls
        // callback right away, without waiting for any result.
        setAsIntent(
            fullPath,
            ""
        )
        callback?.invoke()
    }
}

/**
 * Hides the action bar and sets legacy immersive flags that hide both the status and navigation
 * bars and lay content out behind them. IMMERSIVE without STICKY lets a swipe bring the bars back.
 */
fun AppCompatActivity.hideSystemUi() {
    // Ẩn action bar
    supportActionBar?.hide()

    // Ẩn navigation bar và status bar (flags cũ, vẫn dùng được)
    window.decorView.systemUiVisibility = (
        View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
        )
}

/** Ẩn UI dùng WindowInsetsControllerCompat */
fun AppCompatActivity.hideSystemUiWithView(decorView: View?) {
    supportActionBar?.hide()
    // runCatching drops any exception from disabling the show/hide animation, so hiding still goes
    // ahead.
    runCatching { supportActionBar?.setShowHideAnimationEnabled(false) }
    decorView?.let { view ->
        clearViewInsets(view)
        val c = ViewCompat.getWindowInsetsController(view)
        c?.let {
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.statusBars())
        }
    }
    // The legacy flags are also set, so the same immersive state holds whether or not the compat
    // controller was found.
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = (
        View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
        )

}

fun Activity.launchStillImageCamera() {
    val captureIntent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
    // The intent is started only if some activity resolves it; otherwise a toast reports that no
    // capture app was found.
    if (captureIntent.resolveActivity(packageManager) != null) {
        startActivity(captureIntent)
    } else {
        showToast(R.string.no_image_capture_app_found)
    }
}


fun BaseSimpleActivity.movePathsInRecycleBinSingle(
    paths: List<String>,
    callback: ((wasSuccess: Boolean) -> Unit)?,
    onComplete: () -> Unit,
) {
    // callback is nullable, but onComplete is required and is passed along as well.
    TaskLauncher.launch(
        MovePathsInRecycleBinAction(
            paths,
            this,
            callback,
            onComplete
        )
    )
}

/**
 * Rotates bitmap by degrees with a matrix and writes it at quality 90, in the format derived from
 * path. createBitmap sizes the result to the rotated bounds, so 90° on a 400×300 bitmap gives
 * 300×400. The caller owns out and closes it.
 */
fun saveRotatedBitmap(path: String, bitmap: Bitmap, out: FileOutputStream, degrees: Int) {
    val matrix = Matrix()
    matrix.postRotate(degrees.toFloat())
    val cropped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    cropped.compress(
        MediaTypes.getCompressFormat(path),
        90, out
    )
}

/**
 * Rotates oldPath by degrees and saves it as newPath. When possible it tries an in-place rotation
 * first and stops there on success. Otherwise it reads EXIF tags and hands everything to
 * RotatedImageCallback for a timestamped temporary file in tempFolderPath. Exceptions and
 * OutOfMemoryError go to ErrorReporter, and callback is not invoked.
 */
fun saveRotatedImageToFile(
    activity: BaseSimpleActivity,
    oldPath: String,
    newPath: String,
    originalPath: String,
    degrees: Int,
    showToasts: Boolean,
    callback: () -> Unit,
) {
    try {
        val rotationRef = Ref.IntRef()
        rotationRef.element = degrees

        // Only one shift is applied: -90 becomes 270, but -450 becomes -90 and stays negative.
        if (degrees < 0) {
            rotationRef.element = degrees + 360
        }

        // originalPath, when present, decides whether the image type is supported; oldPath is
        // still the file that is rotated or read.
        var sourcePath = if (TextUtils.isEmpty(originalPath)) {
            oldPath
        } else {
            originalPath
        }

        // && short-circuits, so the in-place attempt runs only after all three checks pass. A
        // false result falls through to the temp-file path.
        if (oldPath == newPath && MediaTypes.isSupportedImage(sourcePath) && File(oldPath).canWrite()
            && tryRotateImageInPlace(activity, oldPath, rotationRef.element, callback)
        ) {
            return
        }

        val exif = ExifInterface(oldPath)
        val tagsToExport = ExifUtils.readExifTag(exif, activity)
        // A null tag result and an empty one both count as having no tags to carry over.
        var hasTagsToExport = tagsToExport != null && tagsToExport.isNotEmpty()

        // the rotated image is written to a temporary file first
        val tmpPath = activity.tempFolderPath + "/.tmp_" + System.currentTimeMillis() + "_" +
            MediaTypes.getFilename(newPath)
        // The millisecond timestamp separates temporary names between calls; e.g. newPath ending
        // in photo.jpg gives .tmp_<millis>_photo.jpg.
        val fileDirItem = FileDirItem(
            tmpPath,
            MediaTypes.getFilename(tmpPath)
        )

        activity.getFileOutputStream(
            fileDirItem, showToasts,
            RotatedImageCallback(
                false,
                activity,
                oldPath,
                tmpPath,
                rotationRef,
                showToasts,
                newPath,
                fileDirItem,
                callback,
                hasTagsToExport
            )
        )
    } catch (e: OutOfMemoryError) {
        ErrorReporter.getInstance().recordException(e)
    } catch (e: Exception) {
        ErrorReporter.getInstance().recordException(e)
    }
}

fun FragmentActivity.sharePrivatePaths(paths: ArrayList<String>) {
    // Records an event through EventTracker, then opens a share intent for all paths.
    EventTracker.trackEvent()
    sharePathsIntent(
        paths
    )
}

fun FragmentActivity.openPrivatePath(path: String) {
    // Records an event, then opens a share intent for the single path, passing the app package
    // name.
    EventTracker.trackEvent()
    sharePathIntent(
        path,
        "gallery.hidepictures.photovault.lockgallery"
    )

}

fun FragmentActivity.sharePrivatePathIntent(path: String, originalPath: String) {
    // The event is recorded before SharePrivatePathIntentTask is scheduled with the path and its
    // originalPath.
    EventTracker.trackEvent()
    TaskLauncher.launch(
        SharePrivatePathIntentTask(
            path,
            originalPath,
            this
        )
    )
}

/**
 * Unlike sharePrivatePaths, this variant records no event and runs its work as
 * SharePrivatePathsIntentTask.
 */
fun sharePrivatePathsIntent(activity: FragmentActivity, paths: ArrayList<String>) {

    TaskLauncher.launch(
        SharePrivatePathsIntentTask(
            paths,
            activity
        )
    )
}

fun Activity.clearViewInsets(view: View) {
    // Returns at once when the view has no insets controller; otherwise only the navigation bars
    // are hidden, and a swipe can reveal them.
    val controller = ViewCompat.getWindowInsetsController(view) ?: return
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.navigationBars())
}

fun MediaListActivity.showRecycleBinEmptyingDialog(callback: () -> Unit) {
    // The caller's callback is wrapped in RecycleBinEmptyingCallback before being passed to the
    // dialog.
    RecycleBinEmptyingDialog(this, RecycleBinEmptyingCallback(callback))
}

fun AppCompatActivity.showSystemUi() {
    supportActionBar?.show()
    // FULLSCREEN is left out, so the status bar shows again while HIDE_NAVIGATION keeps the
    // navigation bar hidden.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        or View.SYSTEM_UI_FLAG_IMMERSIVE
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}

/**
 * Groups fileDirItems by parent path, then picks a destination: the shared parent when all items
 * are in one folder, otherwise an empty string. GroupFileDirItemsTask receives the full original
 * list, not the grouping. An empty list logs an error, shows a toast and never calls callback.
 */
fun BaseSimpleActivity.groupFileDirItems(
    fileDirItems: ArrayList<FileDirItem>,
    copyHidden: Boolean,
    requestType: Int,
    callback: (destinationPath: String, paths: ArrayList<String>) -> Unit,
) {

    if (fileDirItems.isEmpty()) {
        MiuiUtils.logError(
            "unknown_error"
        )
        toast(R.string.unknown_error_occurred)
        return
    }

    // The LinkedHashMap keeps parents in first-seen order; e.g. /a/1, /b/2, /a/3 gives {/a: [1,
    // 3], /b: [2]}, size 2, so destinationPath is empty.
    val positions = LinkedHashMap<String, ArrayList<FileDirItem>>()

    for (fileDirItem in fileDirItems) {
        val parent = fileDirItem.getParentPath()

        if (positions.containsKey(parent)) {
            positions[parent]?.add(fileDirItem)
        } else {
            positions[parent] = arrayListOf(fileDirItem)
        }
    }

    val destinationPath =
        if (positions.size > 1) {
            ""
        } else {
            // With one group, every item shares this parent, so the first item's parent stands for
            // them all.
            fileDirItems[0].getParentPath()
        }
    runOnUiThread(
        GroupFileDirItemsTask(
            this,
            destinationPath,
            copyHidden,
            requestType,
            fileDirItems,
            callback
        )
    )
}

/**
 * Deletes one item through deleteFilesInBackground. On success it also removes the file with
 * FileDeleter, and when deleteFromDatabase is set it lets DeleteFromDatabaseTask report the
 * result. Without database deletion, callback gets true directly. A failed delete reports false
 * and skips both follow-ups.
 */
fun BaseSimpleActivity.tryDeleteFileDirItem(
    fileDirItem: FileDirItem,
    allowDeleteFolder: Boolean,
    deleteFromDatabase: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)?,
) {
    deleteFilesInBackground(
        arrayListOf(fileDirItem),
        this,
        { _, wasSuccess ->

            if (wasSuccess) {
                FileDeleter.deleteFile(getContext(), File(fileDirItem.path))
                if (deleteFromDatabase) {
                    TaskLauncher.launch(
                        DeleteFromDatabaseTask(
                            this,
                            fileDirItem,
                            callback
                        )
                    )
                } else {
                    callback?.invoke(true)
                }
            } else {
                callback?.invoke(false)
            }
        },
        allowDeleteFolder
    )
}

// rotates the file in place, returns true on success
fun tryRotateImageInPlace(
    activity: Activity,
    path: String,
    degrees: Int,
    callback: () -> Unit,
): Boolean {
    // rotateImageFile does the work; on success FileRotatedAction is scheduled and callback runs
    // before true is returned. A false result or any exception returns false without calling
    // callback, so saveRotatedImageToFile falls back to its temp-file path.
    return try {
        val initialOldLastModified = File(path).lastModified()
        if (rotateImageFile(activity, path, degrees)) {
            activity.fileRotatedSuccessfully(path)
            callback.invoke()
            true
        } else
            false
    } catch (ignored: Exception) {
        false
    }
}

fun ViewPagerActivity.updateFavoritePaths(
    fileDirItems: ArrayList<FileDirItem>,
    destination: String,
) {
    // Schedules UpdateFavoritePathsTask with the items, the destination and the activity.
    TaskLauncher.launch(
        UpdateFavoritePathsTask(
            fileDirItems,
            destination,
            this
        )
    )
}
