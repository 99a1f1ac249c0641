/*
 * Extension helpers for activities, dialogs and contexts that show themed dialogs, share or open
 * media, colour the system bars and carry out file work: creating folders, opening output streams,
 * deleting, renaming and rescanning. Most file helpers choose a route by Android version and
 * location. Before Android 11, paths on the SD card go through requestPathPermission and
 * DocumentFile or DocumentsContract calls. From Android 11 on, delete and rename go through
 * deletePath or the permission checks. Other paths use java.io.File directly. Longer work is
 * handed to TaskLauncher as task objects. Results come back through callbacks, some posted with
 * runOnUiThread, and successful renames end with updateMediaStore so the media index follows the
 * new paths.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.TransactionTooLargeException
import android.provider.DocumentsContract
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.documentfile.provider.DocumentFile
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogTitleBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity as ZLBaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import tasks.TaskLauncher
import app.dispatch7.preferences
import app.settings.PinnedFolders
import extensions.baseConfig
import androidx.appcompat.app.AppCompatActivity
import models.FileDirItem
import events.PathsEvent
import extensions.getInternalStoragePath
import extensions.isOnSdCard
import storage.getSdCardPath
import toolkit.getFileName
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus
import tracking.EventTracker
import app.util3.SdkChecks
import app.util5.ViewUtils.setLightNavigationBar
import app.util5.ViewUtils.setLightStatusBar
import common.isPathAccessible
import extensions.isRestrictedPath
import app.util5.isBlackBackground
import app.util5.DrawableUtils
import java.io.File
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.intent.ActivityHelper
import app.util5.FolderFilter
import app.util5.getMimeType
import extensions.getPrefs
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

fun Activity.showTitledDialog(
    linearLayout: LinearLayout,
    dialog: AlertDialog,
    titleId: Int = 0,
    titleText: String = "",
    titleColor: Int = ActivityUtils.resolveThemeColor(R.attr.themeTextColor, this),
    showTitleWhite: Boolean = false,
    callback: (() -> Unit)? = null
) {
    // A dialog attached to a finishing or destroyed activity cannot be shown, so the function
    // returns without showing it or running the callback.
    if (isDestroyed || isFinishing) return

    var titleTextView: MyTextView? = null
    // A title view is built only when a resource id or a text is given; otherwise setCustomTitle
    // receives null. When both are set, the text wins over the id.
    if (titleId != 0 || titleText.isNotEmpty()) {
        val dialogTitleBinding = DialogTitleBinding.inflate(layoutInflater)
        titleTextView = dialogTitleBinding.title
        if (titleText.isNotEmpty()) {
            titleTextView.text = titleText
        } else {
            titleTextView.setText(titleId)
        }
        // showTitleWhite overrides titleColor, so a caller passing both gets white.
        if (showTitleWhite) {
            titleTextView.setTextColor(titleTextView.resources.getColor(R.color.white))
        } else {
            titleTextView.setTextColor(titleColor)
        }
    }
    dialog.setView(linearLayout)
    dialog.requestWindowFeature(1)
    dialog.setCustomTitle(titleTextView)
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    // The callback runs after show(), so it can reach views and buttons the shown dialog has
    // created.
    callback?.invoke()
}

/**
 * The share runs inside a TaskLauncher task and resolves the path to a content URI first. If
 * getShareUri returns null, it has already shown a toast, and the task ends quietly.
 */
fun Activity.sharePathIntent(path: String, applicationId: String) = TaskLauncher.launch {

    val newUri = getShareUri(path, applicationId) ?: return@launch Unit
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, newUri)
        // The MIME type is worked out from both the URI and the original path, and it decides
        // which apps the chooser lists.
        type = this@sharePathIntent.getMimeType(newUri, path)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            // resolveActivity guards against devices with no app that accepts ACTION_SEND, which
            // would otherwise make startActivity throw.
            if (resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(this, getString(R.string.share_via)))
                // PathsEvent is posted only after the chooser has been started, never when no app
                // was found or the start threw.
                EventBus.getDefault().post(PathsEvent(arrayListOf(path)))
            } else {
                toast(R.string.no_app_found)
            }
        } catch (e: RuntimeException) {
            // A Binder limit breach reaches here wrapped as the cause of a RuntimeException. That
            // case gets its own message, and any other runtime error falls back to the generic
            // error toast.
            if (e.cause is TransactionTooLargeException) {
                toast(R.string.maximum_share_reached)
            } else {
                showErrorToast(e)
            }
        }
    }
}

/**
 * Sharing several paths is delegated to SharePathTaskObj, with the application id fixed to this
 * app's package.
 */
fun FragmentActivity.sharePathsIntent(paths: ArrayList<String>) =
    TaskLauncher.launch(SharePathTaskObj(paths, this, "gallery.hidepictures.photovault.lockgallery"))

/**
 * Shows the missing-permission message with the path filled in. It also stores an empty SD-card
 * path through PinnedFolders.
 */
fun Context.showPathMessage(path: String) {
    val message = String.format(
        getString(R.string.no_external_permissions_message),
        arrayOf(path)[0]
    )
    PinnedFolders.setSdCardPath("")
    toast(message, 1, true, true)
}

/**
 * Task object that TaskLauncher invokes to share several paths in one ACTION_SEND_MULTIPLE intent.
 */
class SharePathTaskObj(
    private val paths: ArrayList<String>,
    private val activity: FragmentActivity,
    private val applicationId: String
) : () -> Unit {
    override fun invoke() {
        // The non-local return inside map ends invoke() at the first path without a URI. One bad
        // path among five therefore cancels the whole share; getShareUri has already shown the
        // toast for it.
        val newUris = paths.map { activity.getShareUri(it, applicationId) ?: return }
        val shareTitle = activity.getString(R.string.share_images)

        Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(newUris))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                if (resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(this, shareTitle))
                    EventBus.getDefault().post(PathsEvent(paths))
                } else {
                    activity.toast(R.string.no_app_found)
                }
            } catch (e: RuntimeException) {
                if (e.cause is TransactionTooLargeException) {
                    activity.toast(R.string.maximum_share_reached)
                } else {
                    activity.showErrorToast(e)
                }
            }
        }
    }
}

/**
 * Only the navigation bars are shown or hidden, and the status bar is left as it is. The function
 * does nothing when the view has no insets controller.
 */
fun Activity.setWindowInsetsVisibility(view: View, isVisible: Boolean) {
    val insetsController = ViewCompat.getWindowInsetsController(view) ?: return
    // With this behaviour, a swipe reveals the hidden bars only for a while, without undoing
    // hide().
    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (isVisible) {
        insetsController.show(WindowInsetsCompat.Type.navigationBars())
    } else {
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }
}

/**
 * Widens the MIME type to its top-level family before resolving, so any viewer of that family can
 * take the intent. It returns false when no activity matches.
 */
fun Activity.startIntentWithMimeType(intent: Intent, uri: Uri?, mimeType: String): Boolean {
    var mimeType = mimeType
    if (mimeType.contains("/")) {
        val lastIndex = mimeType.lastIndexOf("/")
        val anyMimeType = mimeType.substring(0, lastIndex) + "/*"
        mimeType = anyMimeType
    }
    if (mimeType.isEmpty()) {
        mimeType = "*/*"
    }

    intent.apply {
        setDataAndType(uri, mimeType)
        if (resolveActivity(packageManager) != null) {
            startActivity(intent)
            return true
        }
    }
    return false
}

/**
 * Colours the action bar title by wrapping it in an HTML font tag. It does nothing when the
 * activity has no support action bar.
 */
fun AppCompatActivity.setActionBarTitleColor(title: String, primaryColor: Int) {
    val actionBar = supportActionBar ?: return
    val mColorFormat = "#%06X"
    // Masking with 0xFFFFFF keeps only the RGB bits. For example, if stripAlpha yields 0x3366CC,
    // the format "#%06X" gives "#3366CC", and a value such as 0xFF gives "#0000FF" thanks to zero
    // padding.
    val abbrevattr = EventTracker.stripAlpha(primaryColor) and 0xFFFFFF
    val hexString = (String.format(mColorFormat, abbrevattr)).uppercase()
    actionBar.setTitle(Html.fromHtml("<font color='${hexString}'>$title</font>"))
}

fun Activity.setSystemBarsColor(color: Int) {
    val statusBarColor = color
    window.statusBarColor = statusBarColor
    val decorView = window.decorView
    // Dark status-bar icons are requested on a light theme, and light icons on a dark theme.
    decorView.setLightStatusBar(!isDarkTheme)

    // Before O, a software navigation bar is made translucent instead of colored
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // The framework boolean config_showNavigationBar is looked up by name. A resource id of 0
        // means it does not exist, and the else branch then colours the bar directly.
        val resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (resourceId > 0 && resources.getBoolean(resourceId)) {
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // If the content root is missing, the non-null assertion throws. The catch below
                // then falls back to a plain navigation bar colour.
                val rootView = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
                if (rootView != null) {
                    // fitsSystemWindows pads the root so content does not slide under the
                    // now-translucent navigation bar.
                    rootView.setFitsSystemWindows(true)
                }
            } catch (e: Exception) {
                val navigationBarColor = color
                window.navigationBarColor = navigationBarColor
            }
        } else {
            val navigationBarColor = color
            window.navigationBarColor = navigationBarColor
        }
    } else {
        val navigationBarColor = color
        window.navigationBarColor = navigationBarColor
    }
    val decorView1 = window.decorView
    // The navigation bar icons follow the same light or dark choice as the status bar on every API
    // level.
    decorView1.setLightNavigationBar(!isDarkTheme)
}

fun Activity.applySystemBarsTheme() {
    // Uses the theme's main background attribute for both bars.
    setSystemBarsColor(ActivityUtils.resolveThemeColor(R.attr.themeMainBg, this))
}

fun Dialog.applyDialogSystemBars() {
    // Bar colours set on a window only take effect while this flag is set, which is why it comes
    // before the colour calls.
    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val bgColor = ActivityUtils.resolveThemeColor(R.attr.themeMainBg, context)
    val useDarkIcons = !context.isDarkTheme
    window?.statusBarColor = bgColor
    window?.decorView?.setLightStatusBar(useDarkIcons)
    window?.navigationBarColor = bgColor
    window?.decorView?.setLightNavigationBar(useDarkIcons)
}

/**
 * Refreshes the app-wide settings on each call. It stores the current internal and removable
 * storage roots and the app id, and adds one to the run count.
 */
fun Activity.initAppState() {
    preferences.internalStoragePath = getInternalStoragePath()

    // The removable volume's root is looked up again on every start.
    getPrefs().sdCardPath = getSdCardPath()
    preferences.appId = "gallery.hidepictures.photovault.lockgallery"
    preferences.setAppRunCount(preferences.getAppRunCount() + 1)
    // The window's navigation bar colour is saved only while the stored value is still -1 and the
    // window is not fullscreen. A later call with a saved colour leaves both settings untouched.
    if (preferences.navigationBarColor == -1 && (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
        preferences.defaultNavigationBarColor = window.navigationBarColor
        preferences.navigationBarColor = window.navigationBarColor
    }
}

/**
 * On Android 11 and later, the check runs as a CheckerTask through TaskLauncher and answers
 * through the callback. On earlier versions, the callback gets true right away, on the calling
 * thread.
 */
fun BaseSimpleActivity.checkEditPermission(paths: ArrayList<String>, callback: (Boolean) -> Unit) {
    if (SdkChecks.isAndroid11OrLater()) {
        TaskLauncher.launch(CheckerTask(paths, this, callback))
    } else {
        callback(true)
    }
}

/**
 * Same as checkEditPermission, but for ViewPagerActivity callers.
 */
fun ViewPagerActivity.checkEditPermissionDelete(paths: ArrayList<String>, callback: (Boolean) -> Unit) {
    if (SdkChecks.isAndroid11OrLater()) {
        TaskLauncher.launch(CheckerTask(paths, this, callback))
    } else {
        callback(true)
    }
}

/**
 * Returns true when the folder is already reachable. Otherwise it tries to create the folder and
 * returns whether that worked.
 */
fun BaseSimpleActivity.ensureDirectoryExists(directory: String): Boolean {
    if (isPathAccessible(directory, null)) {
        return true
    }

    if (isOnSdCard(directory)) {
        // On the SD card only the last path segment is created, inside the parent's DocumentFile.
        // For "/sd/a/b", "/sd/a" must already resolve, or the result is false.
        val documentFile = this.getDocumentFile(directory.getParentPath()) ?: return false
        val success = documentFile.createDirectory(directory.getFileName()) != null
        return success
    } else {
        val file = File(directory)
        // mkdirs also creates any missing parent folders, so a deep path succeeds in one call.
        val success = file.mkdirs()
        return success
    }
}

/**
 * Deletes one file or folder. From Android 11 on it hands over to deletePath. On earlier versions
 * it tries File.delete first, and for SD-card paths it then falls back to the granted document
 * tree.
 */
fun ZLBaseActivity.deleteFileBg(fileDirItem: FileDirItem, allowDeleteFolder: Boolean = false, callback: ((wasSuccess: Boolean) -> Unit)? = null) {
    val needsSAF = SdkChecks.isAndroid11OrLater()
    val path = fileDirItem.path
    if (needsSAF) {
        deletePath(path, allowDeleteFolder, callback)
        return
    }
    val file = File(path)
    // An SD-card file that File reports as unwritable is rejected at once with false, before any
    // delete is tried.
    val isSDCardPath = file.absolutePath.startsWith(getSdCardPath())
    if (isSDCardPath && !file.canWrite()) {
        callback?.invoke(false)
        return
    }

    // OTG paths never count as deleted here. A missing file counts as deleted, because length() is
    // 0 for a file that does not exist.
    var wasSuccess = !isOtgPath(path) && ((!file.exists() && file.length() == 0L) || file.delete())
    if (wasSuccess) {
        // Success is reported on the UI thread.
        runOnUiThread {
            callback?.invoke(true)
        }
    } else {
        if (isOtgPath(file.absolutePath) && allowDeleteFolder) {
            wasSuccess = file.deleteRecursively()
        }
        if (!wasSuccess && isOnSdCard(path)) {
            // The permission prompt comes first. FolderFilter.deletePath is tried, and then
            // DocumentsContract, and the callback only fires on success.
            requestPathPermission(path) { granted, _ ->
                if (granted) {
                    var wasSuccess = FolderFilter.deletePath(this, path, allowDeleteFolder)
                    if (!wasSuccess) {
                        val documentFile = getDocumentFile(path)
                        // The document is deleted only if its file-or-folder kind matches the
                        // item's. Folders also need allowDeleteFolder.
                        if (documentFile != null && fileDirItem.isDirectory == documentFile.isDirectory) {
                            try {
                                wasSuccess = (documentFile.isFile || allowDeleteFolder) && DocumentsContract.deleteDocument(
                                    applicationContext.contentResolver,
                                    documentFile.uri
                                )
                            } catch (e: Exception) {
                                // A failing document delete stores an empty SD-card path and an
                                // empty OTG path.
                                PinnedFolders.setSdCardPath("")
                                preferences.setOtgPath("")
                            }
                        }
                    }

                    if (wasSuccess) {
                        callback?.invoke(true)
                    }
                }
            }
        }
    }
}

/**
 * Tries three ways in turn: File.delete, a recursive delete for folders when allowed, and then a
 * DocumentsContract delete through the URI from FolderFilter. Success in the end means the file no
 * longer exists.
 */
fun Context.deletePath(path: String, allowDeleteFolder: Boolean, callback: ((wasSuccess: Boolean) -> Unit)?) {
    val file = File(path)
    if (file.delete()) {
        callback?.invoke(true)
    } else if (file.isDirectory && allowDeleteFolder && file.deleteRecursively()) {
        callback?.invoke(true)
    } else {
        val documentFile = FolderFilter.getDocumentUri(this, file.absolutePath)

        var wasSuccess = false
        if (documentFile != null) {
            try {
                // Exceptions from the document delete are swallowed, so the existence check below
                // decides the result.
                wasSuccess = DocumentsContract.deleteDocument(contentResolver, documentFile)
            } catch (e: Exception) {
            }

            if (wasSuccess && !file.exists()) {
                callback?.invoke(true)
                return
            }
        }

        // If the file is gone by now, true is reported even though every delete call failed or
        // threw.
        try {
            if (!file.exists()) {
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        } catch (e: Exception) {
            callback?.invoke(false)
        }
    }
}

/**
 * Runs the batch delete as a DeleteWorkerBg task, which gets this activity, the callback and the
 * folder flag.
 */
fun ZLBaseActivity.deleteFilesBg(fileDirItems: ArrayList<FileDirItem>,
                                 callback: ((wasSuccess: Boolean, uri: Uri?) -> Unit)?,
                                 allowDeleteFolder: Boolean) =
    TaskLauncher.launch(
        DeleteWorkerBg(fileDirItems, this, callback, allowDeleteFolder)
    )

/**
 * Deletes depth-first: children first, then this entry. Results for the children are ignored, so
 * the return value only says whether this entry itself was removed; a folder with a stuck child
 * returns false.
 */
fun File.deleteRecursively(): Boolean {
    if (this.isDirectory) {
        this.listFiles()?.forEach {
            it.deleteRecursively()
        } ?: return this.delete()
    }

    return this.delete()
}

/**
 * Hands an output stream for the item to the callback, or null on failure. It never creates a new
 * SD-card document, since allowCreatingNewFile is false.
 */
fun BaseSimpleActivity.getFileOutputStream(fileDirItem: FileDirItem, useFileStream: Boolean = false, callback: (stream: OutputStream?) -> Unit) {
    val fileDirItemPath = fileDirItem.path

    val onFileStream = this.isOnSdCard(fileDirItemPath) && !SdkChecks.isAndroid11OrLater()
    if (onFileStream) {
        // SD-card paths before Android 11 need a granted tree. If permission is denied, the
        // callback is never called.
        this.requestPathPermission(fileDirItemPath, GetOutputStreamTaskAbstract2(this, fileDirItem, false, callback))
    } else {
        val file = File(fileDirItemPath)
        val parentDirExists = file.parentFile?.exists() == true
        val success = parentDirExists
        // Missing parent folders are created. A failed mkdirs surfaces as an exception from the
        // open call, which gives null.
        if (!success) {
            file.parentFile?.mkdirs()
        }
        try {
            val stream = if (useFileStream) {
                FileOutputStream(file)
            } else {
                // FileCopyUtils.openOutputStream is called with append set to true.
                FileCopyUtils.openOutputStream(this, file, true)
            }
            callback(stream)
        } catch (e: Exception) {
            callback(null)
        }
    }
}

/**
 * Same routing as getFileOutputStream, except that the direct path always uses
 * FileCopyUtils.openOutputStreamForResize.
 */
fun ViewPagerActivity.getFileOutputStreamForResize(fileDirItem: FileDirItem, callback: (stream: OutputStream?) -> Unit) {
    val fileDirItemPath = fileDirItem.path

    val onFileStream = this.isOnSdCard(fileDirItemPath) && !SdkChecks.isAndroid11OrLater()
    if (onFileStream) {
        this.requestPathPermission(fileDirItemPath, GetOutputStreamTaskAbstract(this, fileDirItem, false, callback))
    } else {
        val file = File(fileDirItemPath)
        val parentDirExists = file.parentFile?.exists() == true
        val success = parentDirExists
        if (!success) {
            file.parentFile?.mkdirs()
        }
        try {
            val stream = FileCopyUtils.openOutputStreamForResize(this, file)
            callback(stream)
        } catch (e: Exception) {
            callback(null)
        }
    }
}

/**
 * Callback for requestPathPermission. Once access is granted, it opens a stream on the item's
 * document, creating the document first when allowed. When access is denied it does nothing, and
 * the stream callback is not called.
 */
class GetOutputStreamTaskAbstract(
    private val activity: ViewPagerActivity,
    private val fileDirItem: FileDirItem,
    private val allowCreatingNewFile: Boolean,
    private val callback: (OutputStream?) -> Unit
) : (Boolean, Uri?) -> Unit {
    override fun invoke(granted: Boolean, uri: Uri?) {
        if (granted) {
            val fileDirItemPath = fileDirItem.path
            var document = activity.getDocumentFile(fileDirItemPath)
            if (document == null && allowCreatingNewFile) {
                // A new document is created under the parent's DocumentFile with an empty MIME
                // type and the path's file name.
                document = activity.getDocumentFile(fileDirItemPath.getParentPath())?.createFile("", fileDirItemPath.getFileName())
            }
            // A failure to open the stream gives null, as does a missing document.
            val stream = try {
                document?.let { activity.applicationContext.contentResolver.openOutputStream(it.uri) }
            } catch (e: Exception) {
                null
            }
            callback(stream)
        }
    }
}

/**
 * The same permission callback as GetOutputStreamTaskAbstract, for BaseSimpleActivity callers.
 */
class GetOutputStreamTaskAbstract2(
    private val activity: BaseSimpleActivity,
    private val fileDirItem: FileDirItem,
    private val allowCreatingNewFile: Boolean,
    private val callback: (OutputStream?) -> Unit
) : (Boolean, Uri?) -> Unit {
    override fun invoke(granted: Boolean, uri: Uri?) {
        if (granted) {
            val fileDirItemPath = fileDirItem.path
            var document = activity.getDocumentFile(fileDirItemPath)
            if (document == null && allowCreatingNewFile) {
                document = activity.getDocumentFile(fileDirItemPath.getParentPath())?.createFile("", fileDirItemPath.getFileName())
            }
            val stream = try {
                document?.let { activity.applicationContext.contentResolver.openOutputStream(it.uri) }
            } catch (e: Exception) {
                null
            }
            callback(stream)
        }
    }
}

/**
 * Returns a writable stream for path, or null. Failures are reported to Crashlytics. On the SD
 * card before Android 11, a new document is always created. Elsewhere, the file is opened through
 * FileCopyUtils, appending by default.
 */
fun Context.createOutputStream(
    path: String,
    mimeType: String? = null,
    documentFile: DocumentFile? = null,
    isAppendMode: Boolean = true
): OutputStream? {
    val file = File(path)
    val onSdCard = this.isOnSdCard(path)
    val outputStream = if (onSdCard && !SdkChecks.isAndroid11OrLater()) {

        // documentFile is taken as the parent folder. Without it, the parent's DocumentFile is
        // used if the parent is reachable; otherwise the parent is created as one folder under the
        // grandparent. If the grandparent does not resolve, the non-null assertion throws.
        val documentFile = documentFile ?: if (isPathAccessible(file.parentFile.absolutePath, null)) {
            this.getDocumentFile(file.parent)
        } else {
            getDocumentFile(file.parentFile.parent)!!.createDirectory(file.parentFile.name)
        }

        // No parent document means no tree grant. The user sees the missing-permission message and
        // gets null.
        if (documentFile == null) {
            val parent = file.parent
            showPathMessage(parent)
            return null
        }

        try {
            // createFile always adds a new document. A null result fails the non-null assertion,
            // which is caught and gives null.
            val newDocument = documentFile.createFile(mimeType ?: "", path.getFileName())
            this.applicationContext.contentResolver.openOutputStream(newDocument!!.uri)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    } else {
        // Missing parent folders are created before the file is opened.
        if (file.parentFile?.exists() == false) {
            file.parentFile.mkdirs()
        }
        try {
            FileCopyUtils.openOutputStream(this, file, isAppendMode)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
    return outputStream
}

/**
 * Turns a path into a shareable URI through ActivityHelper.getFileUri. Each failure shows its own
 * toast before null is returned, so callers can return silently.
 */
fun Activity.getShareUri(path: String, applicationId: String): Uri? {
    val uri = try {
        ActivityHelper.getFileUri(this, path, applicationId)
    } catch (e: Exception) {
        showErrorToast(e)
        return null
    }
    if (uri == null) {
        toast(R.string.invalid_image_path)
        return null
    }
    return uri
}

/**
 * Creates an empty SD-card document for path and returns its URI, on the same parent-folder rules
 * as createOutputStream. Off the SD card, or on Android 11 and later, it returns null without
 * creating anything.
 */
fun ImgSelectActivity.resolveDocumentUri(path: String, mimeType: String?): Uri? {
    val file = File(path)
    val onSdCard = this.isOnSdCard(path)
    val uri = if (onSdCard && !SdkChecks.isAndroid11OrLater()) {
        val documentFile = if (isPathAccessible(file.parentFile.absolutePath, null)) {
            this.getDocumentFile(file.parent)
        } else {
            getDocumentFile(file.parentFile.parent)!!.createDirectory(file.parentFile.name)
        }

        if (documentFile == null) {
            val parent = file.parent
            showPathMessage(parent)
            return null
        }

        try {
            val newDocument = documentFile.createFile(mimeType ?: "", path.getFileName())

            newDocument!!.uri
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    } else {
        null
    }
    return uri
}

/**
 * Editing runs as an EditImageTaskFactory task with this app's package as the application id.
 */
fun Activity.openEditorIntent(path: String, type: String, forceChooser: Boolean) =
    TaskLauncher.launch(EditImageTaskFactory(this, path, "gallery.hidepictures.photovault.lockgallery", type, forceChooser))

/**
 * The map is cast unchecked to a map of string keys and boolean values before it is passed to
 * ViewImageTaskFactory.
 */
@Suppress("UNCHECKED_CAST")
fun ViewPagerActivity.openPathIntent(path: String, type: String, map: HashMap<Any?, Any?>) =
    TaskLauncher.launch(
        ViewImageTaskFactory(
            path,
            type,
            this,
            "gallery.hidepictures.photovault.lockgallery",
            "",
            map as HashMap<String, Boolean>,
            true
        )
    )

/**
 * Renames oldPath to newPath and reports success plus any tree URI through the callback. On
 * Android 11 and later, it first asks for access to oldPath and then uses renameFileUpR. Before
 * that, SD-card targets are renamed through DocumentsContract and other paths through
 * File.renameTo.
 */
fun BaseSimpleActivity.renameFile(oldPath: String, newPath: String, fileItemPaths: ArrayList<String>, callback: ((wasSuccess: Boolean, uri: Uri?) -> Unit)?) {
    if (SdkChecks.isAndroid11OrLater()) {
        this.requestPathPermission(oldPath) { granted, treeUri ->
            if (granted) {
                val oldFile = File(oldPath)
                // A folder is checked against the restricted list itself, and a file through its
                // parent folder.
                val isSystemFolder = if (oldFile.isDirectory) {
                    isRestrictedPath(oldPath)
                } else {
                    oldFile.parent != null && isRestrictedPath(oldFile.parent)
                }

                // With all-files access, only restricted folders are refused, while files inside
                // them may still be renamed. Without it, any restricted item is refused, and the
                // rest must pass checkEditPermission first.
                if (SdkChecks.isAndroid11OrLater() && Environment.isExternalStorageManager()) {
                    if (oldFile.isDirectory && isSystemFolder) {
                        runOnUiThread {
                            toast(R.string.cannot_rename_folder, 1)
                        }
                        callback?.invoke(false, null)
                    } else {
                        renameFileUpR(oldPath, newPath, fileItemPaths, callback = callback)
                    }
                } else if (isSystemFolder) {
                    runOnUiThread {
                        toast(R.string.cannot_rename_folder, 1)
                    }
                    callback?.invoke(false, null)
                } else {
                    val paths = arrayListOf(oldPath)
                    checkEditPermission(paths) { granted ->
                        if (granted) renameFileUpR(oldPath, newPath, fileItemPaths, callback = callback)
                    }
                }
            }
        }
        return
    }
    val onSdCard = this.isOnSdCard(newPath)
    if (onSdCard) {
        // Access is requested for newPath, while the document being renamed is found from oldPath.
        this.requestPathPermission(newPath) { granted, treeUri ->
            if (granted) {
                val document = FolderFilter.findDocumentFile(this, oldPath)
                // The document must match the file's kind, folder or file. A mismatch or a missing
                // document reports false.
                if (document != null && (File(oldPath).isDirectory == document.isDirectory)) {
                    try {
                        try {
                            // FileNotFoundException from the rename is swallowed, and the code
                            // carries on to report success and rescan.
                            DocumentsContract.renameDocument(
                                applicationContext.contentResolver,
                                document.uri,
                                newPath.getFileName()
                            )
                        } catch (e: FileNotFoundException) {
                        }
                        runOnUiThread {
                            callback?.invoke(true, treeUri)
                        }
                        updateMediaStore(oldPath, newPath, fileItemPaths)
                    } catch (e: Exception) {
                        showErrorToast(e)
                        runOnUiThread {
                            callback?.invoke(false, treeUri)
                        }
                    }
                } else {
                    runOnUiThread {
                        callback?.invoke(false, treeUri)
                    }
                }
            }
        }
    } else {
        // Off the SD card, a plain File.renameTo decides the result, and a media rescan follows
        // only on success.
        if (File(oldPath).renameTo(File(newPath))) {
            runOnUiThread {
                callback?.invoke(true, null)
            }
            updateMediaStore(oldPath, newPath, fileItemPaths)
        } else {
            runOnUiThread {
                callback?.invoke(false, null)
            }
        }
    }
}

/**
 * Renames with java.io.File first. If that fails, it tries a DocumentsContract rename for a folder
 * in the same parent, and then copy-and-delete. Success leads to the callback and
 * updateMediaStore.
 */
fun BaseSimpleActivity.renameFileUpR(
    oldPath: String,
    newPath: String,
    fileItemPaths: ArrayList<String> = ArrayList(),
    isRenamingMultipleFiles: Boolean = true,
    callback: ((wasSuccess: Boolean, uri: Uri?) -> Unit)? = null
) {
    var success = false
    val oldFile = File(oldPath)
    val newFile = File(newPath)
    if (!oldFile.renameTo(newFile)) {
        // Restricted folders (app data, system and the app's own special folders) are not renamed.
        if (oldFile.isDirectory && isRestrictedPath(oldFile.absolutePath)) {
            callback?.invoke(false, null)
            return
        }
        // All fallbacks below only run when the target does not exist yet.
        if (!newFile.exists()) {
            // A document rename only changes the name, so it is tried only for a folder that stays
            // in the same parent.
            if (TextUtils.equals(oldFile.parent, newFile.parent) && oldFile.isDirectory) {
                try {
                    val oldDocumentFile = FolderFilter.getDocumentUri(this, oldFile.absolutePath)
                    if (oldDocumentFile != null && DocumentsContract.renameDocument(this.contentResolver, oldDocumentFile, newFile.name) != null) {
                        success = true
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }

            if (!success) {
                var fileCreateFileSuccess = false
                try {
                    // The target is created as an empty folder or file, which the copy below
                    // fills.
                    fileCreateFileSuccess = if (oldFile.isDirectory) newFile.mkdirs() else newFile.createNewFile()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                // Falls back to checking whether the target document now exists
                var fileDocument: Uri? = null
                // If java.io could not create the target, a target that resolves to a document
                // with at least one row is treated as created.
                if (!fileCreateFileSuccess && FolderFilter.getDocumentUri(this, newFile.absolutePath)
                        .also { fileDocument = it } != null) {
                    var cursor: Cursor? = null
                    try {
                        cursor = this.contentResolver.query(fileDocument!!, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
                        fileCreateFileSuccess = cursor!!.count > 0
                    } catch (ignored: Exception) {
                        ignored.toString()
                    } finally {
                        cursor?.close()
                    }
                }

                if (fileCreateFileSuccess) {
                    if (oldFile.isDirectory) {
                        val children = oldFile.listFiles()
                        if (children != null) {
                            // Only the top-level children are moved, each copied and then deleted.
                            // The loop stops at the first child whose source cannot be deleted;
                            // children that did not copy are skipped.
                            for (child in children) {
                                val oldChild = File(oldFile, child.name)
                                val newChild = File(newFile, child.name)
                                if (FileCopyUtils.copyFile(oldChild, this, newChild, true)) {
                                    val mediaStoreDeleted = oldChild.deleteRecursively()
                                    if (!mediaStoreDeleted) {
                                        break
                                    } else {
                                        // success turns true after the first child is moved, even
                                        // if later children are skipped.
                                        success = true
                                    }
                                }
                            }
                        }
                    } else if (FileCopyUtils.copyFile(oldFile, this, newFile, isRenamingMultipleFiles)) {

                        val fileDirItem = arrayListOf(FileDirItem(oldPath, oldFile.name))
                        // For a single file, the source is deleted after copying. That delete's
                        // result becomes the rename result and triggers the rescan.
                        this.deleteFilesBg(fileDirItem, { wasSuccess, _ ->
                            callback?.invoke(wasSuccess, null)
                            if (wasSuccess) updateMediaStore(oldPath, newPath, fileItemPaths)
                        }, false)
                    } else {
                        success = false
                        callback?.invoke(false, null)
                    }
                } else {
                    callback?.invoke(false, null)
                }
            }
        }
    } else {
        success = true
    }
    if (success) {
        callback?.invoke(true, null)
        updateMediaStore(oldPath, newPath, fileItemPaths)
    }
}

/**
 * Tells the media index about a rename. For a folder, each entry of fileItemPaths is joined to
 * both roots, and both lists are rescanned. For example, oldPath "/a/x", newPath "/a/y" and
 * ["1.jpg"] give "/a/x/1.jpg" and "/a/y/1.jpg".
 */
fun Activity.updateMediaStore(oldPath: String, newPath: String, fileItemPaths: ArrayList<String>) {
    if (File(newPath).isDirectory) {
        val oldPaths = ArrayList<String>(fileItemPaths.size)
        for (it in fileItemPaths) {
            oldPaths.add(oldPath + File.separator + it)
        }
        val newPaths = ArrayList<String>(fileItemPaths.size)
        for (it in fileItemPaths) {
            newPaths.add(newPath + File.separator + it)
        }

        FolderFilter.rescanPaths(this, oldPaths, null)
        FolderFilter.rescanPaths(this, newPaths, null)
    } else {
        // For a single file, only the new path is announced through the scan-file broadcast, and
        // any failure to send it is ignored.
        try {
            sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(newPath))
                )
            )
        } catch (ignored: Exception) {
        }
    }
}

fun Activity.scanPaths(paths: ArrayList<String>, callback: () -> Unit) {
    // Folders are scanned file by file; a path with no files under it is scanned as it is.
    val files = paths.flatMap { path ->
        File(path).walkTopDown().filter { it.isFile }.map { it.absolutePath }.toList().ifEmpty { listOf(path) }
    }
    FolderFilter.rescanPaths(applicationContext, files, callback)
}

/**
 * Runs OpenSetAsIntentTask with this app's package as the application id.
 */
fun FragmentActivity.setAsIntent(path: String, type: String) =
    TaskLauncher.launch(OpenSetAsIntentTask(this, path, "gallery.hidepictures.photovault.lockgallery", type))

/**
 * Colours only the navigation bar and sets its icon style. Unlike setSystemBarsColor, it has no
 * translucent branch for versions before O.
 */
fun Activity.setNavigationBarColorOnly(color: Int) {
    val navigationBarColor = color
    window.navigationBarColor = navigationBarColor
    val decorView = window.decorView
    decorView.setLightNavigationBar(!isDarkTheme)
}

fun Activity.showThemedDialog(
    mainView: View,
    dialogBuilder: AlertDialog,
    titleId: Int = 0,
    titleText: String = "",
    setupDialog: (() -> Unit)? = null
) {
    // Skipped for finishing or destroyed activities, like showTitledDialog.
    if (isDestroyed || isFinishing) return

    // A layout gets every MyTextView inside it coloured from settings. A single MyTextView gets
    // the text colour, and a link colour that is white on a black background.
    if (mainView is ViewGroup) {
        applyThemeToViewGroup(mainView, 0, 0)
    } else if (mainView is MyTextView) {

        val textColor = preferences.getTextColor()
        val primaryColor = if (isBlackBackground())
            Color.WHITE else preferences.getPrimaryColor()
        val backgroundColor = baseConfig.backgroundColor
        mainView.setTextColor(textColor)
        mainView.setLinkTextColor(primaryColor)
    }

    var dialogTitle: TextView? = null
    if (titleId != 0 || titleText.isNotEmpty()) {
        val dialogTitleBinding = DialogTitleBinding.inflate(layoutInflater)
        dialogTitle = dialogTitleBinding.title
        if (titleText.isNotEmpty()) {
            dialogTitle.text = titleText
        } else {
            dialogTitle.setText(titleId)
        }

        dialogTitle.setTextColor(preferences.getTextColor())
    }
    dialogBuilder.setView(mainView)
    dialogBuilder.requestWindowFeature(1)
    dialogBuilder.setCustomTitle(dialogTitle)
    dialogBuilder.setCanceledOnTouchOutside(true)
    // show() is called only if the dialog is not already showing, so an open dialog is just
    // restyled.
    if (!(dialogBuilder as Dialog).isShowing()) {
        dialogBuilder.show()
    }
    // The buttons are coloured after show(), because an AlertDialog creates its buttons while it
    // is first shown.
    dialogBuilder.getButton(-1).setTextColor(preferences.getTextColor())
    dialogBuilder.getButton(-2).setTextColor(preferences.getTextColor())
    dialogBuilder.getButton(-3).setTextColor(preferences.getTextColor())
    // The dialog background drawable is tinted with the configured background colour.
    val dialog_background =
        DrawableUtils.tintDrawable(resources, R.drawable.dialog_bg, baseConfig.backgroundColor)
    dialogBuilder.window?.setBackgroundDrawable(dialog_background)
    setupDialog?.invoke()
}

/**
 * Gives every MyTextView under viewGroup the dialog text colour and link colour, as the single-view
 * branch of [showThemedDialog] does; 0 takes the colour from the settings.
 */
private fun Activity.applyThemeToViewGroup(viewGroup: ViewGroup, textColor: Int, accentColor: Int) {
    // Zero arguments are replaced here, and the resolved colours are passed down, so nested
    // layouts use the same values as the top level.
    val text = if (textColor == 0) preferences.getTextColor() else textColor
    val accent = if (accentColor == 0) preferences.getPrimaryColor() else accentColor
    for (i in 0 until viewGroup.childCount) {
        // Nested layouts are handled by recursion, and any other view type is left alone.
        when (val child = viewGroup.getChildAt(i)) {
            is ViewGroup -> applyThemeToViewGroup(child, text, accent)
            is MyTextView -> {
                child.setTextColor(text)
                child.setLinkTextColor(accent)
            }
        }
    }
}
