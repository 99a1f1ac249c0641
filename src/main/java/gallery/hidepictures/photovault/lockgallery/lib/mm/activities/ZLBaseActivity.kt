/*
 * Routes storage-access requests across platform versions and turns the results of system pickers
 * and settings screens back into caller callbacks. Callers enter through
 * checkMediaIntentPermission, handlePermissionDialog, handleSAFDialog, requestPathAccess or
 * requestSafFolderAccess. Depending on VersionUtils.isAndroidR() and on path checks, these answer
 * at once, or they show a dialog and park the callback in pendingPermissionCallback,
 * documentTreeCallback or allFilesAccessCallback. onActivityResult later picks the parked callback
 * by request code and invokes it. The slots live in the companion object, so every instance shares
 * them and a new request overwrites an earlier parked one.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import state.AppState
import com.ga.editor.basecommon.language.LanguageUtils
import events.FinishEvent
import helpers.AdjustPreview
import app.helpers.VersionUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.GrantPermissionDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.StoragePermissionDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getPathFromUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getPermissionString
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getStorageRoots
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.hasPermission
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.hasPersistedUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.internalStoragePath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isDarkTheme
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isInternalOnly
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isOtgPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isPathAccessible
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isSdCardPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isSubPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.needsOtgPermission
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.needsSafPermission
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.otgPath
import app.dispatch7.preferences
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.refreshStorageCache
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.sdCardPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setLightSystemBars
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setWindowInsetsVisibility
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToastText
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.io.File
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import config.PreferenceStore
import config.SystemUi
import interfaces.SystemUiExempt
import app.gallery.model.FolderItem
/**
 * Subclasses inherit the storage-permission flow and the lifecycle hooks; the open no-op methods
 * such as getPathDetails, calculateFolderSize, onRefreshRequested and onAllFilesAccessResult are
 * there for them to override.
 */
@Suppress("HardCodeStringLiteral")
abstract class ZLBaseActivity : AppCompatActivity(), CropEntranceAnimatorListener {
    /**
     * Request code passed to ActivityCompat.requestPermissions by requestPermission;
     * onRequestPermissionsResult reacts only to this code.
     */
    val storagePermissionRequestCode: Int = 100
    /**
     * Held per instance, unlike the companion slots; requestPermission replaces it and onStop
     * clears it, so a result delivered after onStop is not reported.
     */
    var permissionResultCallback: ((Boolean) -> Unit)? = null
    var permissionPending: Boolean = false
    /**
     * Set to true by onActivityResult for request codes 1000, 1001, 1011 and 1012 but not for
     * 1013; nothing in this class resets it.
     */
    var resultReceived: Boolean = false
    /**
     * The context handed to attachBaseContext before any language change is applied to it.
     */
    var attachedContext: Context? = null
    private val mainHandler = Handler()


    /**
     * Static fields outlive the instance, so a result delivered to a recreated activity still
     * reaches the callback parked by the earlier one; only one request of each kind can be
     * outstanding at a time.
     */
    companion object {
        // Parked by handlePermissionDialog, handleSAFDialog and requestPathAccess, and read by the
        // two storage dialogs on decline and by onActivityResult for codes 1000, 1001, 1012 and
        // 1013.
        var pendingPermissionCallback: ((Boolean, Uri?) -> Unit)? = null
        // Filled by requestPermissionSaf and invoked for code 1011; onActivityResult does not
        // clear it.
        var documentTreeCallback: ((Boolean, Uri?) -> Unit)? = null
        // Filled by openAllFilesAccessSettingsForResult; invoked and then cleared for code 1013.
        var allFilesAccessCallback: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun applySystemUiState(activity: Activity) {
            try {
                if (activity is AppCompatActivity) {
                    activity.setWindowInsetsVisibility(
                        (activity.window.decorView as ViewGroup).getChildAt(0),
                        false
                    )
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Left empty in this class, so block is not invoked by this implementation.
     */
    override fun checkStorageAccess(id: Int, where: String, showRationale: Boolean, block: (Boolean) -> Unit) {
    }

    /**
     * Two-stage check: handlePermissionDialog runs first for requestPermissionPaths and safPath;
     * only if it grants and getUriPaths is non-empty does the single-list overload run on
     * getUriPaths. With all three inputs empty it answers (true, null) at once.
     */
    fun checkMediaIntentPermission(
        requestPermissionPaths: ArrayList<String>,
        getUriPaths: ArrayList<String>,
        safPath: String,
        callback: (Boolean, Uri?) -> Unit
    ) {
        if (requestPermissionPaths.size == 0 && safPath.isEmpty() && getUriPaths.isEmpty()) {
            callback(true, null)
        } else {
            // safPath wins when set; otherwise the first requested path is checked. Example:
            // safPath "" with paths [a, b] checks a, while safPath s checks s whatever the list
            // holds.
            val pathForPermission = if (safPath == "" && requestPermissionPaths.size > 0) {
                requestPermissionPaths[0]
            } else {
                safPath
            }
            handlePermissionDialog(
                requestPermissionPaths,
                pathForPermission
            ) { isGranted, uri ->
                if (isGranted && getUriPaths.isNotEmpty()) {
                    // The first stage's uri is dropped here; the caller receives the uri from the
                    // second stage.
                    checkMediaIntentPermission(getUriPaths, callback)
                } else {
                    callback(isGranted, uri)
                }
            }
        }
    }

    fun checkMediaIntentPermission(paths: ArrayList<String>, callback: (Boolean, Uri?) -> Unit) {
        // Takes the first path that isPathAccessible accepts and hands it to handleSAFDialog; when
        // none qualifies, an empty path is passed.
        val firstValidPath = paths.firstOrNull { isPathAccessible(it) }
        handleSAFDialog(firstValidPath ?: "", callback = { isGranted, uri ->
            callback(isGranted, uri)
        })
    }

    /**
     * For each media path on storage that no granted tree URI already covers, collects the
     * top-level folder below its storage root, then starts requestPermissionSaf on the first
     * folder. Returns false after answering (true, null) when nothing needs granting, and true
     * once the dialog chain has started.
     */
    fun requestSafFolderAccess(
        activity: Activity,
        mediaPaths: ArrayList<String>?,
        callback: (Boolean, Uri?) -> Unit
    ): Boolean {
        val missingFoldersGroups = ArrayList<FolderItem>()

        if (!mediaPaths.isNullOrEmpty()) {
            // Internal storage root, plus the SD card and OTG roots when those paths are known; a
            // path counts as on storage when it contains any of them.
            val mainRoots = ArrayList<String>().apply {
                add(activity.internalStoragePath())
                if (activity.sdCardPath().isNotEmpty()) add(activity.sdCardPath())
                if (activity.otgPath().isNotEmpty()) add(activity.otgPath())
            }

            // Tree URIs already granted; each is turned back into a filesystem path to test
            // whether it covers the media path.
            val allUris = AdjustPreview.allUriPermissions

            for (path in mediaPaths) {
                // Kiểm tra xem path có nằm trong storage không
                val isInternalStorage = mainRoots.any { path.contains(it) }
                // Excludes SD-card and OTG paths and, on Android R and later, anything inside the
                // app's recycle_bin folder under getExternalFilesDir, matched case-insensitively.
                val isCandidatePath = isInternalStorage &&
                        !isOtgPath(path) &&
                        !isSdCardPath(path) &&
                        !(VersionUtils.isAndroidR() && path.contains(File(getExternalFilesDir(null), "recycle_bin").absolutePath, true))
                // Kiểm tra path có bị chứa trong SAF/OTG URI nào không
                val needsPermission = isCandidatePath && allUris.none { uriString ->
                    val uriPath = activity.getPathFromUri(Uri.parse(uriString))
                    uriPath != null && isSubPath(path, uriPath)
                }

                if (needsPermission) {
                    var folderName = ""
                    for (root in activity.getStorageRoots()) {
                        if (isSubPath(path, root)) {
                            // Walk up to the top-level folder directly below the storage root
                            var ancestor: File? = File(path)
                            // Example: with root /storage/emulated/0 and path
                            // /storage/emulated/0/DCIM/Camera/a.jpg, the loop steps a.jpg, Camera,
                            // DCIM; DCIM's parent is no longer than the root, so DCIM is recorded
                            // with its absolute path.
                            while (ancestor != null) {
                                val parent = ancestor.parent
                                if (parent == null || parent.length <= root.length) {
                                    folderName = ancestor.name
                                    break
                                }
                                ancestor = ancestor.parentFile
                            }
                            if (folderName.isNotEmpty() && ancestor != null) {
                                val folderItem = FolderItem(folderName, ancestor.absolutePath, false, false)
                                // contains relies on FolderItem equality to drop repeats when
                                // several paths share one top-level folder.
                                if (!missingFoldersGroups.contains(folderItem)) {
                                    missingFoldersGroups.add(folderItem)
                                }
                            }
                        }
                    }
                }
            }
        }

        if (missingFoldersGroups.isEmpty()) {
            callback(true, null)
            return false
        }

        // The first folder is marked checked before the grant chain opens on index 0.
        missingFoldersGroups[0].isChecked = true
        requestPermissionSaf(activity, missingFoldersGroups, 0, callback)
        return true
    }

    /**
     * On Android R and later, all-files access decides: if it is already held the answer is (true,
     * null); otherwise a CallbackDialog asks, and on confirm the callback is parked and the
     * settings screen opens, returning as code 1013. Below R, isShowingSAFDialog and
     * showOTGPermissionDialog are tried; if neither posts a dialog the answer is immediate,
     * otherwise the callback is parked for code 1000 or 1001.
     */
    fun handlePermissionDialog(
        folderPaths: ArrayList<String>,
        pathToCheck: String,
        callback: (Boolean, Uri?) -> Unit
    ) {
        val sdkVersionR = VersionUtils.isAndroidR()

        if (sdkVersionR && Environment.isExternalStorageManager()) {
            callback(true, null)
            return
        }

        if (sdkVersionR) {
            if (!Environment.isExternalStorageManager()) {
                // The dialog is built on the main thread so callers on background threads can
                // still reach this.
                runOnUiThread {
                    CallbackDialog(this, null) { confirmed ->
                        if (confirmed) {
                            pendingPermissionCallback = callback
                            openAllFilesAccessSettings(this)
                        } else {
                            callback(false, null)
                        }
                    }.show()
                }
            } else {
                callback(true, null)
            }
        } else {
            if (sdkVersionR) {
                requestSafFolderAccess(this, folderPaths, callback)
            } else if (!isShowingSAFDialog(pathToCheck) && !showOTGPermissionDialog(pathToCheck)) {
                callback(true, null)
            } else {
                // Parked after the dialog was posted; the dialog's decline branch and
                // onActivityResult read this slot later.
                pendingPermissionCallback = callback
            }
        }
    }

    /**
     * Same below-R flow as handleSAFDialog, but on Android R and later it grants immediately
     * without checking all-files access.
     */
    fun requestPathAccess(path: String, callback: (Boolean, Uri?) -> Unit) {
        if (VersionUtils.isAndroidR()) {
            callback(true, null)
        } else {
            // For other versions, check OTG and SAF as before
            if (!isShowingSAFDialog(path) && !showOTGPermissionDialog(path)) {
                callback(true, null)
            } else {
                pendingPermissionCallback = callback
            }
        }
    }

    /**
     * Same flow as handlePermissionDialog for a single path; the single-list
     * checkMediaIntentPermission calls it.
     */
    fun handleSAFDialog(path: String, callback: (Boolean, Uri?) -> Unit) {
        val sdkVersionR = VersionUtils.isAndroidR()
        if (sdkVersionR && Environment.isExternalStorageManager()) {
            callback(true, null)
            return
        }
        if (sdkVersionR) {
            if (!Environment.isExternalStorageManager()) {
                runOnUiThread {
                    CallbackDialog(this, null) { confirmed ->
                        if (confirmed) {
                            pendingPermissionCallback = callback
                            openAllFilesAccessSettings(this)
                        } else {
                            callback(false, null)
                        }
                    }.show()
                }
            } else {
                callback(true, null)
            }
        } else {
            if (sdkVersionR) {
                requestSafFolderAccess(this, arrayListOf(path), callback)
            } else if (!isShowingSAFDialog(path) && !showOTGPermissionDialog(path)) {
                callback(true, null)
            } else {
                pendingPermissionCallback = callback
            }
        }
    }

    /**
     * Returns true when it has posted a dialog, so the answer arrives later through
     * pendingPermissionCallback; false means no OTG grant is needed or a stored OTG tree URI is
     * still persisted.
     */
    fun showOTGPermissionDialog(path: String): Boolean {
        if (needsOtgPermission(path)) {
            if (preferences.getOtgTreeUri().isEmpty() || !hasPersistedUri(true)) {
                runOnUiThread {
                    // Checked inside the posted block because the activity may be finishing by the
                    // time it runs.
                    if (!isDestroyed && !isFinishing) {
                        StoragePermissionDialog(this, true) { proceed ->
                            if (proceed) {
                                // Stores the path so onActivityResult can compare a slice of it
                                // with the picked tree URI.
                                otgTreeUri = path
                                // The picker's result comes back to onActivityResult as code 1000.
                                startActivityForResult(Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1000)
                            } else {
                                pendingPermissionCallback?.invoke(false, null)
                                pendingPermissionCallback = null
                            }
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * SAF counterpart of showOTGPermissionDialog, whose picker returns as code 1001; when
     * isInternalOnly() holds it returns false without a dialog, even if the path needs SAF.
     */
    fun isShowingSAFDialog(path: String): Boolean {
        if (needsSafPermission(path)) {
            if (isInternalOnly()) return false
            if (preferences.getTreeUri().isEmpty() || !hasPersistedUri(false)) {
                runOnUiThread {
                    if (!isDestroyed && !isFinishing) {
                        StoragePermissionDialog(this, false) { proceed ->
                            if (proceed) {
                                // Same field the OTG flow writes, so the next pick in either flow
                                // is compared against the last path stored.
                                otgTreeUri = path
                                startActivityForResult(Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1001)
                            } else {
                                pendingPermissionCallback?.invoke(false, null)
                                pendingPermissionCallback = null
                            }
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Consulted by the system-UI visibility listener set in onCreate; returning false stops that
     * listener from changing insets.
     */
    open fun shouldApplySystemUi(): Boolean = true

    /**
     * Does nothing here; subclasses override it.
     * @param path Folder path to calculate
     */
    open fun getPathDetails(
        path: String,
        callback: (Triple<Boolean, Long, Long>) -> Unit
    ) {
    }

    /**
     * Does nothing here; subclasses override it.
     * @param path Folder path to check
     */
    open fun getPathStats(path: String, callback: (androidx.core.util.Pair<Boolean, Long>) -> Unit) {
    }

    open fun calculateFolderSize(path: String, callback: (Long) -> Unit) {
        // Does nothing here; subclasses override it
    }

    /**
     * Does nothing here; subclasses override it.
     * @param pathList List of folders to calculate
     * @param callback - Operation result in bytes
     */
    open fun calculateFolderSizes(
        pathList: List<String>,
        ignoreHiddenFiles: Boolean,
        timeoutInSec: Int,
        callback: (Long) -> Unit
    ) {
    }

    /**
     * Holds the path given to the last storage dialog, not a URI string; onActivityResult slices
     * it.
     */
    var otgTreeUri: String = ""

    /**
     * Dispatches on the request code: 1013 is the all-files settings screen, 1000 the OTG tree
     * pick, 1001 the SAF tree pick, 1011 a document-tree grant for the chain started by
     * requestPermissionSaf, and 1012 a plain OK-or-not result. Any other code does nothing beyond
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Characters 9 through 17 of the stored path, nine in all; a path shorter than 18
        // characters throws, leaving an empty string, which turns off the partition check below.
        val partition = try {
            otgTreeUri.substring(9, 18)
        } catch (_: Exception) {
            ""
        }

        // Matches exactly nine characters: four letters or digits, a dash and four more. For
        // /storage/emulated/0/DCIM the slice is emulated/, which fails, so any picked tree passes
        // the match check; a slice like AB12-CD34 matches and must then appear in the returned
        // URI.
        val uriRegex = Pattern.compile("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")

        // Honoured only on Android R and later; below R, code 1013 matches no branch.
        if (requestCode == 1013 && VersionUtils.isAndroidR()) {
            // Handle result from MANAGE_ALL_FILES_ACCESS_PERMISSION request (Android 11+)
            if (Environment.isExternalStorageManager()) {
                // Permission granted, notify any pending callbacks
                pendingPermissionCallback?.invoke(true, null)
                allFilesAccessCallback?.invoke(true)
                pendingPermissionCallback = null
                allFilesAccessCallback = null
                // Called after both slots are cleared, so a subclass that starts a new request
                // here keeps its newly parked callback.
                onAllFilesAccessResult(true)
            } else {
                // Permission denied, update preferences and notify
                PreferenceStore.allFilesAccessGranted = false
                pendingPermissionCallback?.invoke(false, null)
                allFilesAccessCallback?.invoke(false)
                pendingPermissionCallback = null
                allFilesAccessCallback = null
                onAllFilesAccessResult(false)
            }
        } else if (requestCode == 1000) {
            resultReceived = true
            if (resultCode == Activity.RESULT_OK && resultData?.data != null) {
                // True unless the stored path yields a slice of the right shape that the returned
                // URI string lacks.
                val isUriMatching = if (partition.isNotEmpty() && uriRegex.matcher(partition).matches()) {
                    uriRegex.matcher(partition).matches() && resultData.dataString!!.contains(partition)
                } else {
                    true
                }

                // The tree counts as OTG when it comes from the external-storage documents
                // provider and its tree document id contains a colon but not the text primary.
                val isOtg = resultData.data!!.authority == "com.android.externalstorage.documents" &&
                    DocumentsContract.getTreeDocumentId(resultData.data).contains(":") &&
                    !DocumentsContract.getTreeDocumentId(resultData.data).contains("primary")

                if (isOtg && isUriMatching) {
                    // Picking the tree that is already saved and still persisted shows a toast and
                    // returns without invoking or clearing pendingPermissionCallback.
                    if (resultData.dataString == preferences.getOtgTreeUri() && hasPersistedUri(true)) {
                        showToast(2131887228, 0, false, false, true)
                        return
                    }
                    preferences.saveOtgTreeUri(resultData.data.toString())

                    // The persistable grant keeps read and write access across restarts;
                    // hasPersistedUri(true) is what the next showOTGPermissionDialog call checks.
                    applicationContext.contentResolver.takePersistableUriPermission(
                        resultData.data!!,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    pendingPermissionCallback?.invoke(true, resultData.data)
                    pendingPermissionCallback = null
                } else {
                    // A wrong pick reopens the tree picker with the same code, so the user loops
                    // until a matching tree is chosen or the picker is cancelled.
                    val toastMessage = getString(2131887585)
                    showToastText(toastMessage, 1, true, false, true, 48)
                    startActivityForResult(
                        Intent("android.intent.action.OPEN_DOCUMENT_TREE"),
                        requestCode
                    )
                }
            } else {
                // A cancel reports false but leaves the slot set until the next request overwrites
                // it.
                pendingPermissionCallback?.invoke(false, null)
            }
        } else if (requestCode == 1001) {
            resultReceived = true
            if (resultCode == Activity.RESULT_OK && resultData?.data != null) {
                val isUriMatching = if (partition.isNotEmpty() && uriRegex.matcher(partition).matches()) {
                    uriRegex.matcher(partition).matches() && resultData.dataString!!.contains(partition)
                } else {
                    true
                }

                val isOtg = resultData.data?.authority == "com.android.externalstorage.documents" &&
                    DocumentsContract.getTreeDocumentId(resultData.data).contains(":") &&
                    !DocumentsContract.getTreeDocumentId(resultData.data).contains("primary")

                if (isOtg && isUriMatching) {
                    // Picking the already saved SAF tree reports false with that uri and returns
                    // without clearing the slot.
                    if (resultData.dataString == preferences.getTreeUri()) {
                        pendingPermissionCallback?.invoke(false, resultData.data)
                        showToast(2131887228, 0, false, false, true)
                        return
                    }

                    // The new tree goes under otg_tree_uri_2, but otg_partition_2 is derived from
                    // the stored OTG tree URI, not from the tree just picked. Example: a stored
                    // value ending in /tree/ABCD%3A loses %3A, keeps the text after the last slash
                    // and gives ABCD.
                    preferences.getPrefs().edit().putString("otg_tree_uri_2", resultData.dataString!!).apply()
                    val otgPartition = preferences.getOtgTreeUri().removeSuffix("%3A")
                    val cleanPartition = otgPartition.substringAfterLast('/', otgPartition).trimEnd('/')
                    preferences.getPrefs().edit().putString("otg_partition_2", cleanPartition).apply()
                    refreshStorageCache()

                    applicationContext.contentResolver.takePersistableUriPermission(
                        resultData.data!!,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )

                    pendingPermissionCallback?.invoke(true, resultData.data)
                    pendingPermissionCallback = null
                } else {
                    showToast(2131887587, 0, false, false, true)
                    startActivityForResult(
                        Intent("android.intent.action.OPEN_DOCUMENT_TREE"),
                        requestCode
                    )
                }
            } else {
                pendingPermissionCallback?.invoke(false, null)
            }
        } else if (requestCode == 1011) {
            resultReceived = true
            // The grant is also added to AdjustPreview.allUriPermissions, so
            // requestSafFolderAccess treats paths under it as covered next time; a failed grant is
            // only printed and the callback still reports true.
            if (resultCode == Activity.RESULT_OK && resultData?.data != null) {
                val uri = resultData.data
                if (uri != null) {
                    try {
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        AdjustPreview.allUriPermissions?.let { uriSet ->
                            val uriStr = uri.toString()
                            // Keeps the shared set free of repeated entries when the same tree is
                            // granted twice.
                            if (!uriSet.contains(uriStr)) {
                                uriSet.add(uriStr)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                documentTreeCallback?.invoke(true, resultData.data)
            } else {
                documentTreeCallback?.invoke(false, null)
            }
        } else if (requestCode == 1012) {
            resultReceived = true
            // Any result other than OK, including a cancel, reports false; the slot is cleared
            // either way.
            if (resultCode == Activity.RESULT_OK) {
                pendingPermissionCallback?.invoke(true, null)
            } else {
                pendingPermissionCallback?.invoke(false, null)
            }
            pendingPermissionCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved language is applied before the activity goes on; EventBus registration pairs
        // with the unregister in onDestroy and is what lets FinishEvent reach this activity.
        LanguageUtils.changeLanguage(this, preferences.getLanguageIndex())
        EventBus.getDefault()
            .register(this)
        // Skipped for SystemUiExempt activities and when edge-to-edge is off, in which case no
        // visibility listener is installed.
        if (this !is SystemUiExempt && SystemUi.helper.isEdgeToEdgeEnabled(this)) {
            applySystemUiState(this)
            setLightSystemBars(window.decorView, !isDarkTheme)
            // When the fullscreen flag is clear, top controls count as visible and false is
            // passed; when it is set, true is passed.
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                val topControlsVisible =
                    (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0

                if (shouldApplySystemUi()) {
                    setWindowInsetsVisibility(
                        (window.decorView as ViewGroup).getChildAt(0),
                        !topControlsVisible
                    )
                }
            }
        }
        shouldApplySystemUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: FinishEvent) {
        finish()
    }

    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the language from PreferenceStore before the activity uses
        // it; if that throws, the plain context is attached instead, so the activity still gets a
        // base context.
        attachedContext = newBase
        try {
            if (newBase != null) {
                super.attachBaseContext(
                    LanguageUtils.changeLanguageWithContext(newBase, PreferenceStore(newBase).language)
                )
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            // Fallback to original context if language change fails
            super.attachBaseContext(newBase)
        }
    }



    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )

        when (requestCode) {
            storagePermissionRequestCode -> {
                // Only the first grant result is read, since requestPermission asks for one
                // permission; an empty array, as for an interrupted request, reports nothing.
                if (grantResults.isNotEmpty()) {
                    permissionResultCallback?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)

                    // Log permission result
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        analytics.AnalyticsLogger.logEvent("pms_storage", "action", "pms_storage_allow")
                    } else {
                        analytics.AnalyticsLogger.logEvent("pms_storage", "action", "pms_storage_deny")
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        // Clear permission-related states
        permissionResultCallback = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only the activity that regains focus first sees the flag, and it is cleared only after
        // onRefreshRequested returns.
        if (hasFocus && AppState.needsRefresh) {
            onRefreshRequested()
            AppState.needsRefresh = false
        }
    }

    open fun onRefreshRequested() {
    }

    /**
     * Passes false to setWindowInsetsVisibility when edge-to-edge is enabled and true otherwise;
     * unlike onCreate it does not check SystemUiExempt.
     */
    fun updateSystemUi() {
        if (SystemUi.helper.isEdgeToEdgeEnabled(this)) {
            setWindowInsetsVisibility(
                (window.decorView as ViewGroup).getChildAt(0),
                false
            )
        } else {
            setWindowInsetsVisibility(
                (window.decorView as ViewGroup).getChildAt(0),
                true
            )
        }
    }

    /**
     * Opens the per-app all-files access settings screen; the result returns as code 1013 to the
     * activity passed in, whose onActivityResult reads the shared slots. A missing settings screen
     * only shows an error toast.
     */
    fun openAllFilesAccessSettings(activity: ZLBaseActivity) {
        try {
            val uri = android.net.Uri.parse("package:${activity.applicationContext.packageName}")
            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri)
            activity.startActivityForResult(intent, 1013)
        } catch (e: ActivityNotFoundException) {
            showErrorToast(e)
        }
    }

    open fun onAllFilesAccessResult(isGranted: Boolean) {
        // Does nothing here; subclasses override it if needed
    }


    // Instance-level callback methods for ViewPagerActivity
    fun openAllFilesAccessSettingsForResult(activity: ViewPagerActivity, callback: (Boolean) -> Unit) {
        try {
            val uri = android.net.Uri.parse("package:${activity.applicationContext.packageName}")
            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri)
            activity.startActivityForResult(intent, 1013)
            // Stored after the start call, so when the settings screen is missing the exception
            // skips this line and the callback is not kept.
            allFilesAccessCallback = callback
        } catch (e: ActivityNotFoundException) {
            showErrorToast(e)
        }
    }

    /**
     * Declared final. A permission that is already granted answers true without a system prompt;
     * otherwise the callback waits for onRequestPermissionsResult under
     * storagePermissionRequestCode.
     */
    final override fun requestPermission(id: Int, callback: (Boolean) -> Unit) {
        // Clear previous callback
        permissionResultCallback = null

        if (hasPermission(id, this)) {
            callback(true)
            return
        }

        // Log permission request
        if (id == 1 || id == 2) {
            analytics.AnalyticsLogger.logEvent("pms_storage", "action", "pms_storage_show")
        }

        permissionResultCallback = callback

        ActivityCompat.requestPermissions(this, arrayOf(getPermissionString(id, this)), storagePermissionRequestCode)
    }


    /**
     * Walks the folder list one index at a time: each grant that comes back with a uri moves to
     * the next folder, and the last grant reports (true, uri) with that folder's uri. Any refusal
     * or null uri ends the chain with (false, null). Example: with three folders, grants at index
     * 0 and 1 recurse and the grant at 2 reports true.
     */
    fun requestPermissionSaf(
        activity: Activity,
        missingFoldersGroups: ArrayList<FolderItem>,
        currentIndex: Int,
        callback: (Boolean, Uri?) -> Unit
    ) {
        val folderItem = missingFoldersGroups[currentIndex]
        val safCallback: (Boolean, Uri?) -> Unit = { isGranted, uri ->
            if (isGranted && uri != null) {
                val nextIndex = currentIndex + 1
                if (nextIndex < missingFoldersGroups.size) {
                    requestPermissionSaf(
                        activity,
                        missingFoldersGroups,
                        nextIndex,
                        callback
                    )
                } else {
                    callback(true, uri)
                }
            } else {
                callback(false, null)
            }
        }

        if (!VersionUtils.isAndroidR()) {
            safCallback(true, null)
        } else {
            // Parked in the companion slot that onActivityResult invokes for code 1011, so each
            // tree grant drives the chain forward.
            documentTreeCallback = safCallback
            runOnUiThread {
                GrantPermissionDialog(
                    this,
                    missingFoldersGroups,
                    folderItem
                ) { granted ->
                    if (!granted) {
                        // Only a refusal is handled here; after a grant the chain waits for the
                        // document-tree result.
                        safCallback(false, null)
                    }
                }.show()
            }
        }
    }


}
