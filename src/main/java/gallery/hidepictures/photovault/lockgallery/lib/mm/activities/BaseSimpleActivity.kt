/*
 * Coordinates copying or moving a list of file items into a destination folder, and applies the
 * configured colour to the action bar, status bar, navigation bar and menu icons. copyMoveFiles
 * checks and creates the destination, sets the AppState running flags, stores the callback, and
 * then takes one of three routes: launch a task directly, request path access first, or walk the
 * items through checkConflicts. checkConflicts shares its state with copyMoveFiles through
 * fileDirItems, currentIndex, destinationFolder, conflictResolutions, conflictDialog and
 * currentItem. copyMoveListener receives the outcomes: a failure clears the flags and the
 * callback, and each copied file goes to the subclass's handleCopyMoveResult. onStart shows a
 * one-time completion toast, and onResume reapplies the colours.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.language.LanguageUtils
import common.AppState
import copymove.CopyMoveListener
import copymove.CopyMoveResult
import copymove.DismissListener
import core.ApplicationProvider
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConfirmationDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConflictDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.baseConfig
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.doesFilePathExist
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getColoredDrawable
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getParentPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isAndroidDataDir
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isAndroidObbDir
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.updateActionBarTitle
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragRecyclerView
import tasks.TaskLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.FileDirItem
import sdk.isR
import tools.CommonUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

abstract class BaseSimpleActivity : ZLBaseActivity() {
    var fileDirItems = ArrayList<FileDirItem>()
    var currentIndex = 0
    var destinationFolder = ""
    /**
     * Keyed by destination path; a single "" key holds a resolution the user chose to apply to
     * every remaining item.
     */
    var conflictResolutions = LinkedHashMap<String, Int>()
    var progressDialog: ProgressDialog? = null
    /**
     * Set when a copy or move starts; cleared when the copy fails or path access is refused.
     */
    var copyMoveCallback: ((destinationPath: String, keepBothPaths: ArrayList<String>) -> Unit)? = null
    /**
     * Dismissed in onDestroy so the dialog does not outlive the activity.
     */
    var activeDialog: ProgressDialog? = null
    var confirmationDialog: ConfirmationDialog? = null


    val copyMoveListener: CopyMoveListener = object : CopyMoveListener {
        override fun copyFailed() {
            AppState.isFileOperationRunning = false
            AppState.isFileOperationPending = false
            showToast(R.string.no_space, 0, true, false, true)
            copyMoveCallback = null
        }

        override fun copySucceeded(
            src: Boolean,
            destinationPath: String,
            keepBothPaths: ArrayList<String>,
        ) {
            // The done toast is armed only when no other operation is pending; onStart reads this
            // flag.
            AppState.showDoneToast = AppState.pendingCount <= 0
            lifecycleScope.launch(
                Dispatchers.IO,
                block = BaseSimpleActivityCopyMoveListenerCopySucceededClosure1x1(src, this@BaseSimpleActivity, destinationPath, keepBothPaths)
            )
        }

        override fun fileCopied(result: CopyMoveResult, z: Boolean) {
            handleCopyMoveResult(result, z)
        }


    }

    /**
     * Recursive walk over fileDirItems from currentIndex, where each call handles one item.
     * copyMoveFiles must first set fileDirItems, destinationFolder, a fresh conflictResolutions
     * and currentIndex 0. Example with three items where only the second target exists: index 0 is
     * free and moves to 1; index 1 opens the dialog; a single choice stores it and moves to 2;
     * index 2 is free and moves to 3; then 3 >= 3 delivers the map.
     */
    fun checkConflicts(callback: (LinkedHashMap<String, Int>) -> Unit) {
        if (currentIndex >= fileDirItems.size) {
            TaskLauncher.launch {
                conflictDialog = null
                callback(conflictResolutions)
            }
            return
        }

        // A negative index returns here without ever calling the callback.
        val file = fileDirItems.getOrNull(currentIndex) ?: return
        currentItem = FileDirItem(
            "$destinationFolder/${file.name}", file.name, file.isDirectory
        )

        val fileExists = doesFilePathExist(currentItem!!.path, null)
        if (fileExists) {
            // Hides the progress dialog so the conflict dialog is visible on top.
            progressDialog?.hide()

            // One conflict dialog is reused for later conflicts in the same run; onDismiss and
            // completion reset it to null.
            if (conflictDialog == null) {
                conflictDialog = ConflictDialog(
                    this,
                    currentItem!!,
                    fileDirItems.size > 1,
                    currentIndex == fileDirItems.size - 1,
                    object : DismissListener {
                        override fun onDismiss() {
                            conflictDialog = null
                        }
                    }
                ) { resolution, applyForAll ->
                    if (applyForAll) {
                        // Per-item choices are dropped, and jumping the index to the size makes
                        // the next call finish at once.
                        conflictResolutions.clear()
                        conflictResolutions[""] = resolution
                        currentIndex = fileDirItems.size
                        checkConflicts(callback)
                    } else {
                        conflictResolutions[currentItem!!.path] = resolution
                        currentIndex++
                        checkConflicts(callback)
                    }
                }
            } else {
                conflictDialog!!.updateConflict(
                    currentItem!!, fileDirItems.size > 1, currentIndex == fileDirItems.size - 1
                )
            }
        } else {
            // A free target records no entry in conflictResolutions.
            currentIndex++
            checkConflicts(callback)
        }
    }

    var dragRecyclerView: DragRecyclerView? = null

    fun copyMoveFiles(
        dialog: ProgressDialog?,
        fileDirItems: ArrayList<FileDirItem>,
        source: String,
        destination: String,
        copyDirectly: Boolean,
        copyHidden: Boolean,
        callback: (destinationPath: String, keepBothPaths: ArrayList<String>) -> Unit,
    ) {
        // Copying onto the same path returns before any flag or callback is touched.
        if (source == destination) {
            return
        }

        // mkdirs also returns false when the folder already exists, so the path is checked again
        // before reporting failure.
        if (!doesFilePathExist(destination, null) && !File(destination).mkdirs() && !doesFilePathExist(destination, null)) {
            toast(R.string.canoe_make_directory_fail, 0, true, false, true)
            return
        }


        // The flags are set before the route is chosen; only a copy failure or refused access
        // clears them in this class.
        AppState.isFileOperationRunning = true
        AppState.isFileOperationPending = true
        copyMoveCallback = callback

        val destinationPath = destination

        // Holds the starting item count and is handed only to the conflict-check route.
        val fileCount = AtomicReference<Int?>(fileDirItems.size)
        when {
            // Skips the conflict check entirely.
            copyDirectly -> {
                TaskLauncher.launch(
                    BaseSimpleActivityStartCopyMoveAddDialogClosure(destination, fileDirItems, this, copyHidden, dialog, true, true)
                )
            }

            // Pre-R access to Android/data or Android/obb, or a directory as the last item, goes
            // through a path access request; if it is refused, nothing runs and the running flags
            // are cleared.
            !isR() && (isAndroidDataDir(source) || isAndroidDataDir(destinationPath) || isAndroidObbDir(source) || isAndroidObbDir(destinationPath)) || fileDirItems.last().isDirectory -> {
                requestPathAccess(source) { granted, _ ->
                    if (granted) {
                        TaskLauncher.launch(
                            BaseSimpleActivityStartCopyMoveAddDialogClosure(destinationPath, fileDirItems, this, copyHidden, dialog, false, true)
                        )
                    } else {
                        AppState.isFileOperationRunning = false
                        AppState.isFileOperationPending = false
                        copyMoveCallback = null
                    }
                }
            }

            else -> {
                try {
                    // Stores the state that checkConflicts reads, and resets the index and
                    // resolutions so a previous run cannot leak into this one.
                    progressDialog = dialog
                    this.fileDirItems = fileDirItems
                    this.destinationFolder = destination
                    this.conflictResolutions = LinkedHashMap()
                    this.currentIndex = 0

                    checkConflicts(
                        BaseSimpleActivityCopyMoveFilesToAddDialogClosure2(fileDirItems, destinationPath, this, fileCount, dialog)
                    )
                } catch (e: Exception) {
                    showErrorToast(e)
                }
            }
        }
    }

    abstract fun handleCopyMoveResult(result: CopyMoveResult, z: Boolean)


    /**
     * Numbering starts at 1, so the original name is never returned even when it is free; the loop
     * ends only when a free name is found.
     */
    fun getNonConflictingFile(file: File): File {
        var index = 1
        while (true) {
            // For "photo.jpg" this tries "photo(1).jpg", then "photo(2).jpg", and so on until a
            // free name is found; a name without an extension gets no trailing dot.
            val newName = if (file.extension.isEmpty()) String.format("%s(%d)", file.nameWithoutExtension, index) else String.format("%s(%d).%s", file.nameWithoutExtension, index, file.extension)
            val newFile = File(file.parent, newName)
            index++
            if (!doesFilePathExist(newFile.absolutePath, null)) {
                return newFile
            }
        }
    }

    companion object {


        @JvmStatic
        fun prepareRenames(activity: BaseSimpleActivity, pair: Pair<Iterable<FileDirItem>, String>) {
            val fileDirItems = pair.first
            val destinationPath = pair.second
            // Each source path maps to the same name under destinationPath, for example
            // "/a/b/x.jpg" becomes "/c/x.jpg" for destination "/c"; a duplicate source path keeps
            // a single entry.
            val paths: HashMap<String, String> = fileDirItems.map { it.path to it.path.replace(it.path.getParentPath(), destinationPath) }.toMap(HashMap())
            activity.onMovePathsReady(paths)
        }
    }

    abstract fun onMovePathsReady(paths: HashMap<String, String>)


    /**
     * Sets the background, title colour, status bar and recents task colour in that order; any
     * error is swallowed, so later steps may be skipped silently.
     */
    open fun setActionBarColor(color: Int) {
        try {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
            val actionBarTitle = supportActionBar?.title.toString()
            updateActionBarTitle(actionBarTitle, color)
            updateStatusBarColor(color)

            setTaskDescription(ActivityManager.TaskDescription(null, null, color))
        } catch (ignored: Throwable) {
        }
    }

    open fun updateMenuIcons(menu: Menu?, from_h: Boolean, from_h_color: Int) {
        if (menu == null) return

        // Icons and the up indicator use a colour that contrasts with from_h_color; from_h chooses
        // a cross instead of a back arrow.
        val color = CommonUtils.getContrastColor(from_h_color)
        val n: Int = menu.size()
        for (e in 0 until n) {
            try {
                menu.getItem(e)?.let { sc: MenuItem ->
                    sc.icon?.let { li: Drawable ->
                        li.setTint(color)
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        val icon_res_id: Int = if (from_h) R.drawable.ic_cross_vector else R.drawable.ic_arrow_left_vector
        val back: Drawable = resources.getColoredDrawable(icon_res_id, color)
        supportActionBar?.setHomeAsUpIndicator(back)
    }

    open fun updateNavigationBarColor(color: Int) {
        // The colour is applied only after a navigation bar colour has been stored in the
        // preferences.
        if (baseConfig.prefs.getInt("navigation_bar_color", -1) != -1) {
            try {
                window.navigationBarColor = color
            } catch (ignored: Exception) {
            }
        }
    }

    open val activityContext: Context
        get() = this

    open val activity: Activity
        get() = this

    open fun updateStatusBarColor(color: Int) {
        val window: Window = window
        // Black stays black and white maps to a fixed light grey. Any other colour is converted to
        // HSL, its lightness is lowered by 0.08 and the result is converted back. Example: pure
        // red, HSV (0, 1, 1), gives l2 = 1, s2 = 1, vh = 0.42, t = 0.42, and the result is HSV (0,
        // 1, 0.84).
        val statusBarColor: Int = when (color) {
            -0x1000000 -> -0x1000000
            -0x1 -> -0x202021
            else -> {
                val hsv = FloatArray(3)
                // convert from rgb to hsv
                Color.colorToHSV(color, hsv)
                val h = hsv[0]
                val s = hsv[1]
                val v = hsv[2]
                // convert from hsv to hsl, lightness kept doubled here
                val l2 = (2f - s) * v
                var s2 = s * v / (if (l2 < 1f) l2 else 2f - l2)
                if (s2 > 1f)
                    s2 = 1f

                // darken the lightness by 8%
                var vh = l2 / 2f - 8 / 100f
                if (vh < 0f)
                    vh = 0f

                // convert from hsl back to hsv
                val t = s2 * (if (vh < 0.5) vh else 1 - vh)
                hsv[0] = h
                hsv[1] = 2f * t / (vh + t)
                hsv[2] = vh + t
                Color.HSVToColor(hsv)
            }
        }
        window.statusBarColor = statusBarColor
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the stored language after the base activity is created.
        LanguageUtils.changeLanguage(this, baseConfig.language)
    }


    override fun onDestroy() {
        super.onDestroy()
        activeDialog?.dismiss()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume so colour changes made in settings take effect when the user
        // returns.
        setActionBarColor(baseConfig.primaryColor)
        updateNavigationBarColor(baseConfig.prefs.getInt("navigation_bar_color", -1))
    }

    override fun onStart() {
        super.onStart()

        // Fires only when exactly one operation is pending; the flag is cleared first so the toast
        // shows once.
        if (AppState.pendingCount == 1 && AppState.showDoneToast) {
            AppState.showDoneToast = false
            showToast(R.string.canoe_done_completely, 1000, true, true)
            ApplicationProvider.notifyTaskDone()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Together with currentItem, holds the conflict-check state between recursive calls and dialog
     * callbacks.
     */
    var conflictDialog: ConflictDialog? = null
    var currentItem: FileDirItem? = null
}
