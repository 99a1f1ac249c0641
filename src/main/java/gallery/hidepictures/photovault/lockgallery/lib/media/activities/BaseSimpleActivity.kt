/*
 * Sets up the shared base for media screens. On create it applies the stored language, and on
 * every resume it recolors the action bar, status bar, navigation bar and task entry from config.
 * It caches SharedPreferences by name and dismisses the progress dialog on destroy. For copying or
 * moving into a folder it holds shared state (fileItems, basePath, currentCopyDialog,
 * completionCallback) that the conflict check, space checks and batch-start step read.
 * checkConflictsAddDialog walks fileItems, suspends on a FileConflictDialog for each name already
 * taken in basePath, and hands the answers to its callback on the UI thread, while
 * copyMoveListener invokes and then clears completionCallback.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.language.LanguageUtils
import app.intent.ActivityHelper
import app.util5.DrawableUtils
import app.util5.DurationFormatter
import app.util5.FileSizeFormat
import app.intent.PathUtils
import extensions.getConfig
import app.util5.showToastWithDefaults
import app.util5.showToastOrAd
import gallery.hidepictures.photovault.lockgallery.lib.mm.activities.copyMoveFilesToAddDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.TrashActionTask
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.FileConflictDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import logging.DebugLog
import app.holder.AdState
import app.stats.AppSession
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listeners.CopyMoveListener
import listeners.TrashItem
import models.FileDirItem
import app.settings.ErrorReporter

abstract class BaseSimpleActivity : BaseStorageAccessActivity(), Marker {

    @JvmField var progressDialog: ProgressDialog? = null
    var recycleView: DragSelectListener? = null

    abstract fun onPathsRenamed(paths: HashMap<String, String>)

    var conflictDialog: ProgressDialog3? = null
    var conflictCheckDialog: FileConflictDialog? = null

    val prefsCache = ConcurrentHashMap<String, SharedPreferences>()

    /**
     * Keyed by name only: the first call for a name fixes the instance, and later calls with that
     * name get it back whatever mode they pass.
     */
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        return prefsCache.getOrPut(name) {
            super.getSharedPreferences(name, mode)
        }
    }

    var currentCopyDialog: CopyProgressDialog? = null
    var fileItems: ArrayList<FileDirItem> = ArrayList()
    var basePath = ""
    /**
     * Receives the destination path, the keep-both paths and the old paths that succeeded.
     * Success, dismissal and copy failure each set it back to null, so one assignment fires at
     * most once.
     */
    var completionCallback: ((String, ArrayList<String>, ArrayList<String>) -> Unit)? =
        null

    @JvmField
    val copyMoveListener = object : CopyMoveListener {
        override fun onDismissed() {
            // Cancelling clears both AdState flags, tells the user, and drops the pending callback
            // so that a later success finds nothing to call.
            AdState.interstitialShown = false
            AdState.rewardShown = false
            this@BaseSimpleActivity.showToastWithDefaults(
                R.string.operation_cancelled,
                showIcon = true
            )
            completionCallback = null
        }

        override fun onCopySucceeded(
            isCopyOperation: Boolean,
            destinationPath: String,
            keepBothPaths: ArrayList<String>,
            successOldPaths: ArrayList<String>
        ) {
            // Goes through IO only to switch back to Main, so the callback always runs and is
            // cleared on the main thread. Because it is launched in lifecycleScope, it never runs
            // once the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    completionCallback?.invoke(destinationPath, keepBothPaths, successOldPaths)
                    completionCallback = null
                }
            }
        }

        override fun onFileCopied(sourcePath: String, destPath: String, isCopyOperation: Boolean) {
            this@BaseSimpleActivity.onFileCopied(sourcePath, destPath, isCopyOperation)
        }
        override fun onTrashItem(item: TrashItem, hasMore: Boolean) {
            // Each trash item, with whether more follow, is handed to TrashActionTask and run on
            // the UI thread.
            ErrorReporter.runOnUiThread { TrashActionTask(this@BaseSimpleActivity, item, hasMore, 1).invoke() }
        }

        // As the copy listener of lib/mm's BaseSimpleActivity: the no-space toast, and the stored
        // callback is dropped.
        override fun copyFailed() {
            this@BaseSimpleActivity.showToastOrAd(R.string.no_space)
            completionCallback = null
        }
    }

    abstract fun onConflictDecision(item: TrashItem, hasMore: Boolean)

    /**
     * An empty hook that copyMoveListener calls for each copied file; subclasses override it to
     * react per file.
     */
    open fun onFileCopied(sourcePath: String, destPath: String, isCopyOperation: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is applied right after super.onCreate, so a subclass calling super first
        // gets it before the rest of its own onCreate runs.
        LanguageUtils.changeLanguage(this, getConfig(this).languageIndex)
    }

    override fun onDestroy() {
        super.onDestroy()

        progressDialog?.dismissSafely()
    }

    override fun onResume() {
        super.onResume()

        // Colors are re-read from config on every resume, so a change made on another screen
        // appears when the user returns here.
        applyActionBarColor(getConfig(this).primaryColor)
        // The navigation color is read with -1 as its default, but applyNavigationBarColor makes
        // its own read with white as the default and skips the change when that read gives white.
        applyNavigationBarColor(getConfig(this).getIntValue(-1, "navigation_bar_color"))
    }

    open fun applyActionBarColor(backgroundColor: Int) {
        // Any Throwable silently aborts the rest, so a failure at the action bar step also skips
        // the task label, status bar and task description.
        try {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(backgroundColor))

            val title = supportActionBar?.title.toString()
            ActivityHelper.setTaskLabel(this, title, backgroundColor)
            applyStatusBarColor(backgroundColor)

            // A task description with no label and no icon, carrying only the color for the
            // recents entry.
            val taskDesc = ActivityManager.TaskDescription(null, null, backgroundColor)
            setTaskDescription(taskDesc)
        } catch (ignored: Throwable) {
        }
    }

    open fun applyNavigationBarColor(backgroundColor: Int) {
        // Returns before touching the window when the stored color is white, and also when none is
        // stored, since the default used in this read is white.
        if (getConfig(this).getIntValue(
                Color.WHITE, "navigation_bar_color"
            ) == Color.WHITE
        ) return

        try {
            window.navigationBarColor = backgroundColor
        } catch (ignored: Exception) {
        }
    }


    /**
     * The up arrow finishes the activity and reports the item as handled; every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    open fun applyStatusBarColor(color: Int) {
        // Black stays black and white becomes light grey 0xFFDFDFDF. Any other color is darkened
        // by lowering its HSL lightness by 0.08. Example: red 0xFFFF0000 is HSV (0,1,1), which is
        // HSL (0,1,0.5); lightness drops to 0.42, giving HSV (0,1,0.84), about 0xFFD60000.
        val resolved = when (color) {
            0xFF000000.toInt() -> 0xFF000000.toInt()
            0xFFFFFFFF.toInt() -> 0xFFDFDFDF.toInt()
            else -> {
                // Convert HSV to HSL
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                val hue = hsv[0]
                val saturation = hsv[1]
                val value = hsv[2]
                // doubleLightness is twice the HSL lightness. The saturation divisor is
                // doubleLightness when it is below 1, and 2 minus it otherwise.
                val doubleLightness = (2f - saturation) * value
                val hslSaturation =
                    saturation * value / (if (doubleLightness < 1f) doubleLightness else 2f - doubleLightness)
                // Saturation is capped at 1 in case rounding pushes it above.
                val hsl = floatArrayOf(
                    hue,
                    if (hslSaturation > 1f) 1f else hslSaturation,
                    doubleLightness / 2f
                )

                // Darken the lightness by 8 percent
                hsl[2] -= 8 / 100f
                // Colors whose lightness is below 0.08 clamp to lightness 0.
                if (hsl[2] < 0f) {
                    hsl[2] = 0f
                }

                // Convert HSL back to HSV
                val lightness = hsl[2]
                // HSL back to HSV: V = L + S·min(L, 1−L), and the HSV saturation is 2·offset/V.
                val offset = hsl[1] * (if (lightness < 0.5) lightness else 1 - lightness)
                val newValue = lightness + offset
                val newSaturation = 2f * offset / newValue
                Color.HSVToColor(floatArrayOf(hsl[0], newSaturation, newValue))
            }
        }
        window.statusBarColor = resolved
    }


    open fun getActivity(): Activity {
        return this
    }

    open fun getContext(): Context {
        return this
    }

    /**
     * Runs [callback] (granted, uri) once the files may be written, as
     * ZLBaseActivity.checkMediaIntentPermission does: with nothing to check it is granted at once;
     * else [safPath] (or the first of [requestPaths]) is asked for, and after a grant the first of
     * [uriPaths] as well when it is another path.
     */
    fun checkAndRequestPermissions(requestPaths: List<String>, uriPaths: List<String>, safPath: String, callback: (Boolean, Uri?) -> Any?) {
        // With nothing to check, the request is granted at once with no uri.
        if (requestPaths.isEmpty() && safPath.isEmpty() && uriPaths.isEmpty()) {
            callback(true, null)
            return
        }
        // A non-empty safPath always wins. Example: safPath empty and requestPaths [/a, /b] → /a
        // is checked.
        val pathToCheck = if (safPath.isEmpty() && requestPaths.isNotEmpty()) requestPaths[0] else safPath
        handleSafPermission(pathToCheck) { granted, uri ->
            if (granted && uriPaths.isNotEmpty() && uriPaths[0] != pathToCheck) {
                // Only the second request's result reaches callback, and the uri from the first
                // grant is dropped. A refusal on the first path ends things there without asking
                // for the second.
                handleSafPermission(uriPaths[0], callback)
            } else {
                callback(granted, uri)
            }
        }
    }

    open fun prepareFilesForCopy(files: ArrayList<FileDirItem>, destinationDir: String, shouldCopy: Boolean) {}

    /**
     * Maps each old path to the same path with its folder (PathUtils.getParentPath) replaced by
     * result.second, i.e. to the same name in the destination. Every occurrence is replaced,
     * case-sensitively.
     */
    fun buildRenamedPaths(result: Pair<ArrayList<FileDirItem>, String>) {
        val paths = HashMap<String, String>()
        // Example: /x/DCIM/a.jpg with result.second /x/Pics maps to /x/Pics/a.jpg.
        result.first.forEach { file ->
            val renamedPath =
                file.path.replace(PathUtils.getParentPath(file.path), result.second, false)
            paths[file.path] = renamedPath
        }
        // The whole map goes to the subclass in one call, even when it is empty.
        onPathsRenamed(paths)
    }


    open fun tintMenuIcons(menu: Menu?) {

        val tintColor = DurationFormatter.getIconTint(Color.BLACK)

        // menu must not be null, because the !! throws otherwise. Each item is tinted inside its
        // own try, so one failing item does not stop the loop.
        for (i in 0 until menu!!.size()) {
            try {
                val menuItem = menu.getItem(i)
                menuItem?.icon?.setTint(tintColor)
            } catch (ignored: Exception) {
            }

        }

        // Also tint the home-as-up icon
        val drawable = DrawableUtils.tintDrawable(resources, R.drawable.ic_back, tintColor)
        // The back arrow is swapped for a copy of ic_back tinted with the same color.
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }


    /**
     * Returns at once. The suspend extension runs in lifecycleScope and is cancelled along with it
     * when the activity is destroyed.
     */
    fun copyMoveFilesToAddDialog(
        copyOnly: CopyProgressDialog?,
        fileDirItems: java.util.ArrayList<FileDirItem>,
        source: String,
        destination: String,
        isCopyOperation: Boolean, // true: copy, false: move
        showHidden: Boolean,
        shouldCopy: Boolean,
        callback: (String, java.util.ArrayList<String>, java.util.ArrayList<String>) -> Unit
    ) {
        this.lifecycleScope.launch {
            // The add-to-folder copy of lib/mm (CopyMoveFilesToAddDialog.kt): its checks, the
            // conflict dialog and the copy (or move) itself, in the extension's argument order.
            copyMoveFilesToAddDialog(fileDirItems, source, destination, isCopyOperation, copyOnly, callback, showHidden, shouldCopy)
        }
    }

    // Asks the user how to resolve each name conflict in the destination folder,
    // then hands the chosen resolutions (keyed by path, or "" for all) to the callback
    suspend fun checkConflictsAddDialog(callback: (LinkedHashMap<String, Int>) -> Unit) {
        // Keys are destination paths in the order they were asked. The key "" marks one resolution
        // chosen for all remaining conflicts.
        val conflictResolutions = LinkedHashMap<String, Int>()
        // These holders are created once and shared with ConflictCheckCallback. A reused dialog
        // keeps its first callback, so each round writes its new continuation and a cleared flag
        // here for that callback to find.
        val continuationRef = Ref.ObjectRef<CancellableContinuation<Pair<Int, Boolean>?>>()
        // Keeps one continuation from being resumed twice, which would throw, when both the answer
        // path and the dismiss path fire.
        val resumedFlag = Ref.BooleanRef()
        val index = Ref.IntRef()

        // Precondition: fileItems and basePath are set before this is called.
        while (index.element < fileItems.size) {
            // getOrNull ends the loop if fileItems shrank while the coroutine was suspended.
            val file = fileItems.getOrNull(index.element) ?: break
            val newItem = FileDirItem("$basePath/${file.name}", file.name, file.isDirectory)

            // The existence check runs on IO; names that are free in basePath need no question.
            val fileExists = withContext(Dispatchers.IO) {
                File(newItem.path).exists()
            }
            if (!fileExists) {
                index.element++
                continue
            }

            // The copy progress dialog is hidden while the question is on screen.
            currentCopyDialog?.hide()

            val result = suspendCancellableCoroutine<Pair<Int, Boolean>?> { continuation ->
                continuationRef.element = continuation
                resumedFlag.element = false
                val dialog = conflictCheckDialog
                // The first conflict builds the dialog. Later conflicts reuse it through
                // setupConflict, passing the new item, whether there are several files and whether
                // this item is the last.
                if (dialog == null) {
                    conflictCheckDialog = FileConflictDialog(
                        this,
                        newItem,
                        fileItems.size > 1,
                        index.element == fileItems.size - 1,
                        {
                            // Dismissing forgets the dialog and resumes with null, which makes the
                            // function return below without calling callback.
                            conflictCheckDialog = null
                            if (!resumedFlag.element) {
                                resumedFlag.element = true
                                continuationRef.element.resume(null)
                            }
                        },
                        ConflictCheckCallback(resumedFlag, continuationRef)
                    )
                } else {
                    dialog.setupConflict(newItem, fileItems.size > 1, index.element == fileItems.size - 1)
                }
            } ?: return

            val resolution = result.first
            // Apply-to-all stores the answer under "" and stops the loop, leaving later files
            // unasked. Example: three files with only the second taken, answered 1 without
            // apply-to-all, gives {basePath/second: 1}.
            if (result.second) {
                conflictResolutions[""] = resolution
                AppSession.reset()
                break
            }
            conflictResolutions[newItem.path] = resolution
            AppSession.reset()
            index.element++
        }

        AppSession.reset()
        // The map is delivered on the UI thread, even when it is empty because no name was taken.
        ErrorReporter.runOnUiThread {
            callback(conflictResolutions)
        }
    }

    /** The picked folder is there to copy into (CopyMoveFilesToAddDialog asks before anything). */
    fun isDestinationReady(destination: String): Boolean = File(destination).isDirectory

    /**
     * A move that renaming can't do goes through CopyMoveTask as a copy: from or to the SD card or
     * a USB drive, or of a folder.
     */
    fun needsCopyMoveTask(items: ArrayList<FileDirItem>, otgPath: String, source: String, destination: String, sdCardPath: String): Boolean {
        // Empty volume paths are dropped, because every path starts with an empty prefix. Example:
        // sdCardPath /storage/X and source /storage/X/DCIM give true; any folder among items also
        // gives true.
        val volumes = listOf(otgPath, sdCardPath).filter { it.isNotEmpty() }
        return volumes.any { source.startsWith(it) || destination.startsWith(it) } || items.any { it.isDirectory }
    }

    /** Room on the destination's volume for [fileItems] (hidden files counted with [countHidden]). */
    fun checkSpaceForCopy(sdCardPath: String, destination: String, countHidden: Boolean) =
        checkCopyMoveStorageSpace(fileItems, sdCardPath, destination, countHidden)

    /** The same check for a move by renaming that crosses between the SD card and other storage. */
    fun checkSpaceForRename(sdCardPath: String, destination: String, countHidden: Boolean) =
        checkSpaceForCopy(sdCardPath, destination, countHidden)

    /**
     * Dismisses the progress dialog on the UI thread, logs both byte counts and shows the no-space
     * message.
     */
    fun showInsufficientSpace(dialog: CopyProgressDialog?, result: StorageSpaceCheckResult) {
        dialog?.dismissOnUiThread()
        DebugLog.logError("not enough space: ${result.requiredBytes} needed, ${result.availableBytes} free")
        showToastOrAd(R.string.no_space)
    }

    fun showInsufficientSpaceRename(dialog: CopyProgressDialog?, result: StorageSpaceCheckResult) =
        showInsufficientSpace(dialog, result)

    /** True when a name of [fileItems] is taken in [basePath], so the conflict dialog asks first. */
    fun hasFilesInDestination(): Boolean = fileItems.any { File("$basePath/${it.name}").exists() }

    /** The step before a copy or move batch starts (prepareFilesForCopy, as the other branches call it). */
    fun beforeStartCopyMoveBatch(isCopy: Boolean) = prepareFilesForCopy(fileItems, basePath, isCopy)

    // Container class for storage space check result
    data class StorageSpaceCheckResult(
        val hasEnoughSpace: Boolean = true,
        val requiredBytes: Long = 0,
        val availableBytes: Long = 0,
        val isForSdCard: Boolean = false
    )
    /**
     * A destination under sdCardPath is measured on the SD card root, and any other destination is
     * measured on itself. The required size is the sum of getProperSize over files, with the last
     * parameter passed through.
     */
    private fun checkCopyMoveStorageSpace(
        files: ArrayList<FileDirItem>,
        sdCardPath: String,
        destination: String,
        isCopyOperation: Boolean
    ): StorageSpaceCheckResult {
        try {
            val isSDCardOperation = sdCardPath.isNotEmpty() && destination.startsWith(sdCardPath)

            // Tính toán tổng dung lượng dung lượng các tệp được chọn
            val requiredBytes = files.sumOf { it.getProperSize(applicationContext, isCopyOperation) }

            DebugLog.logError("Total required space: ${FileSizeFormat.formatSizeCompact(requiredBytes)}")
            if (isSDCardOperation) {
                // Check SD card space
                val availableBytes = PathUtils.getAvailableSpace(sdCardPath)
                DebugLog.logError("SD card available space: ${FileSizeFormat.formatSizeCompact(availableBytes)}")

                // An available value of -1 is not compared and counts as room, while equal sizes
                // count as too little. Example: 500 MB needed with 500 MB free gives
                // hasEnoughSpace false.
                if (availableBytes != -1L && requiredBytes >= availableBytes) {
                    return StorageSpaceCheckResult(
                        hasEnoughSpace = false,
                        requiredBytes = requiredBytes,
                        availableBytes = availableBytes,
                        isForSdCard = true
                    )
                }
            } else {
                // Check internal storage space
                val availableBytes = PathUtils.getAvailableSpace(destination)
                DebugLog.logError("Internal storage available space: ${FileSizeFormat.formatSizeCompact(availableBytes)}")

                if (availableBytes != -1L && requiredBytes >= availableBytes) {
                    return StorageSpaceCheckResult(
                        hasEnoughSpace = false,
                        requiredBytes = requiredBytes,
                        availableBytes = availableBytes,
                        isForSdCard = false
                    )
                }
            }

            return StorageSpaceCheckResult(hasEnoughSpace = true)

        } catch (e: Exception) {
            // Any exception reports enough space, so a failed check does not block the copy.
            DebugLog.logError("checkCopyMoveStorageSpace error: ${e.message}")
            return StorageSpaceCheckResult(hasEnoughSpace = true)
        }
    }


}
