/*
 * Runs media deletes for one activity. confirmDelete uses the DeleteBean flags and the recycle-bin
 * setting to pick a confirmation dialog, and a confirmed delete goes to launchDeleteFolders, which
 * runs a folder-delete closure in the activity's lifecycle coroutine scope. The companion's
 * deleteFiles builds a shared counter, a synchronized failure list and a completion handler, then
 * queues a background task over the paths. deleteFile removes one path and asks for storage-access
 * permission when a plain delete fails. The shared isDeleting flag blocks new confirmations while
 * it is set, and onDestroy clears it.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfo
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import app.events.ErrorLogger
import app.dispatch.TaskRunner
import app.dispatch3.AppUtils
import app.media.tasks.ClickListenerFactory
import app.util3.SdkChecks
import app.deferred.MediaDatabase
import app.deferred.ShareTask
import app.codec.SwitchAdapter
import app.stats.AppSession
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.ToastUtils
import app.intent.StorageUtils
import ads.loader.AdHelper
import logging.Logger2
import app.dispatch6.PostRunnable
import app.gallery.model.FolderItem
import np.NPFog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the activity and the delete options for one delete flow; if options is null, confirmDelete
 * does nothing.
 */
class DeleteHelper(
    val activity: BaseSimpleActivity,
    val options: DeleteBean?,
) :
    DefaultLifecycleObserver {

    /**
     * Read by confirmDelete for the recycle-bin setting and by deleteFiles for the SD card path.
     */
    val settings: AppConfig = MediaDatabase.getInstance(activity)

    /** The Java callers' name for [options] (the delete's source flags). */
    @JvmField val callback: DeleteBean? = options

    /**
     * Set to true in onDestroy and never cleared by this class.
     */
    var isDestroyed = false


    companion object {
        /**
         * Lives in the companion, so it is shared by every helper. While it is true, confirmDelete
         * returns without a dialog and the folder closure skips its dialog.
         */
        @JvmField var isDeleting = false

        /** True while a delete confirmation dialog is on screen; the dialogs set and clear it. */
        var isDeleteDialogShowing = false

        /**
         * Starts a batch delete of list and returns at once. progressDialog, callback, toDelFiles
         * and the permanent flag go to the completion handler together with the shared counter and
         * the expected count.
         */
        fun  deleteFiles(
            helper: DeleteHelper,
            list: List<String?>,
            toDelFiles: ArrayList<String?>,
            permanent: Boolean,
            progressDialog: ProgressDialog,
            callback: () -> Unit
        ) {
            // Read once on the calling thread and passed to the completion handler.
            val pathSdcard = helper.settings.sdCardPath

            // Shared with the completion handler; being atomic, increments made from other threads
            // are not lost.
            val counter = AtomicInteger(0)

            // 预期的总次数约为数据量的一半
            val expectedCount = when (list.size % 2) {
                // This is half the size rounded up: 6 paths give 3, and 7 paths give 7/2 + 1 = 4.
                0 -> list.size / 2
                1 -> list.size / 2 + 1
                else -> list.size / 2 // 理论上不会发生，因为模数只能是0或1
            }

            // This list goes to both the completion handler and ClickListenerFactory; the wrapper
            // synchronizes each single call on it.
            val mFailedDirs: MutableList<String?> = Collections.synchronizedList(ArrayList())

            val complte = DeleteCompletionHandler(
                counter,
                helper,
                toDelFiles,
                mFailedDirs,
                list,
                pathSdcard,
                permanent,
                progressDialog,
                callback,
                expectedCount
            )
            val obtain = ClickListenerFactory(
                mFailedDirs,
                6
            )
            // The task is handed to ErrorLogger.execute and not awaited, so results reach the
            // caller only through the objects passed to the task.
            ErrorLogger.execute(
                DeleteFilesTask2(
                    list,
                    helper.activity,
                    complte,
                    helper,
                    obtain
                )
            )
        }
    }


    /**
     * On Android 11 and later, all the work goes to ActivityHelper.deletePath. Earlier versions
     * try File.delete directly and report the result to callback on the UI thread. If that fails
     * and the path needs SAF permission, the request goes through the activity with a
     * DeletePermissionCallback.
     */
    fun deleteFile(activity: BaseStorageAccessActivity, str: String, callback: DeleteProgressCallback) {
        if (SdkChecks.isAndroid11OrLater()) {
            ActivityHelper.deletePath(
                activity, str, false, callback
            )
            return
        }
        val file = File(str)
        // Before Android 11, a file on internal storage that cannot be written fails at once,
        // without trying to delete it.
        if (file.absolutePath.startsWith(ToastUtils.getInternalStoragePath(activity)) && !file.canWrite()) {
            callback(false)
            return
        }
        // A path counts as deleted only if it needs no DocumentFile access and either it is
        // already gone (it does not exist and its length is 0) or File.delete succeeds.
        val deleted =
            !StorageUtils.needsDocumentFile(activity, str) && ((!file.exists() && file.length() == 0L) || file.delete())
        if (deleted) {
            activity.runOnUiThread(TaskRunner(callback, 9))
        } else {
            // Runs only after a failed delete, before deciding whether to ask for SAF permission.
            StorageUtils.removeFromMediaStore(activity, file.absolutePath)
            if (!deleted) {
                if (StorageUtils.needsSafPermission(
                        activity,
                        str
                    )
                ) {
                    activity.handleSafPermission(str, DeletePermissionCallback(callback, this, activity,str))
                } else {
                    // When no SAF permission applies, the callback runs on the UI thread through
                    // PostRunnable and the path is logged.
                    activity.runOnUiThread(PostRunnable(callback, 10))
                    Logger2.log("DeleteHelper: 文件删除失败（无需 SAF 权限）: $str")
                }
            }
        }
    }


    /** The Java callers' form: options are the helper's own (the middle argument is passed as null). */
    fun confirmDelete(list: List<String>, @Suppress("UNUSED_PARAMETER") extra: Any?, callback: () -> Any?) = confirmDelete(list) { callback() }

    /**
     * The normal confirmation dialog appears only when the recycle bin is on, the first path is
     * outside the bin, and none of fromClean, isOrganizeRecycle or isOrganizeClean is set.
     * Otherwise, organize-recycle and organize-clean each get a tips dialog, and every other case
     * gets a dialog that deletes permanently. Only list.first() is checked against the bin path,
     * so an empty list throws.
     */
    fun confirmDelete(list: List<String>, callback: () -> Unit) {
        val bean = options ?: return
        val str = list.first()
        val startsWith = str.startsWith(MediaDatabase.recycleBinPath(activity))
        val useRecycleBin = settings.isUseRecycleBin()
        val fromClean = bean.fromClean
        var isOrganizeRecycle = bean.isOrganizeRecycle
        val isOrganizeClean = bean.isOrganizeClean
        val showConfirmDialog =
            useRecycleBin && !fromClean && !startsWith && !isOrganizeRecycle && !isOrganizeClean
        // This check comes before any dialog, so a call made during a delete shows nothing and
        // never runs callback.
        if (isDeleting) {
            return
        }
        val isFromPublic = bean.isFromPublic
        if (showConfirmDialog) {
            val size = list.size
            // A single item shows its file name in quotes, so IMG_1.jpg becomes "IMG_1.jpg"; more
            // items use the plural resource with the count.
            val formatTripleString = if (size == 1) {
                SwitchAdapter.concatThree(
                    "\"",
                    PathUtils.getFilenameFromPath(str),
                    "\""
                )
            } else {
                activity.resources.getQuantityString(R.plurals.delete_items, size, size)
            }
            var format = activity.resources.getString(NPFog.d(2126240085))
            format = String.format(format, formatTripleString)
            @Suppress("UNCHECKED_CAST")
            val listener = DeleteConfirmCallback(this, list, callback) as (Boolean) -> Unit
            DeleteConfirmDialog(
                activity,
                showCancel = false,
                message = format,
                showCheckbox = true,
                showTips = isFromPublic,
                onConfirm = listener
            )
        } else if (isOrganizeRecycle) {
            AppSession.getInstance()
            // Records the organize_bin / bin_delete_check_show event each time this tips dialog is
            // shown.
            AdHelper.logSimpleEvent(
                AppSession.getInstance(),
                "organize_bin",
                "action",
                "bin_delete_check_show"
            )
            AppUtils.logMessage("SendGA: organize_bin -> bin_delete_check_show")
            val sm = activity.resources.getString(NPFog.d(2126240537))
            val textContent = activity.resources.getString(R.string.confirm_deletion)
            val action = activity.getString(R.string.btn_ok)
            val close = activity.getString(R.string.cancel)
            val info = DeleteInfo(sm, textContent, close, action, false, 3568)
            val onConfirm = DeleteConfirmListener(this, list, callback)
            DeleteWithTipsDialog(activity, info, onConfirm)
        } else if (isOrganizeClean) {
            val sm2 = activity.resources.getString(NPFog.d(2126240094))
            val textContent = activity.resources.getString(R.string.confirm_deletion)
            val action = activity.getString(R.string.btn_ok)
            val close = activity.getString(R.string.cancel)
            val info =
                DeleteInfo(sm2, textContent, close, action, true, 3056)
            val onAction = DialogActionCallback(list, 0, this, callback)
            DeleteWithTipsDialog(activity, info, onAction as (Boolean, android.app.Dialog) -> Boolean)
        } else {
            val msg = activity.resources.getString(NPFog.d(2126240089))
            val updateCondition = activity.resources.getString(R.string.confirm_deletion)

            // Bin off, in the bin, or from clean: confirming deletes for good, as DeleteConfirmListener does.
            val action: (Boolean) -> Unit =
                { launchDeleteFolders(true, arrayListOf(), emptyList(), list, callback) }
            // The dialog's own parameter names (its Booleans in the order the callers pass them).
            DeleteWithRememberDialog2(
                activity,
                msg,
                updateCondition,
                confirmTextRes = 2131886390,
                isPrivate = !isFromPublic,
                showTips = true,
                hasTitle = startsWith,
                hasTip = fromClean,
                onCancel = {},
                onConfirm = action
            )
        }
    }


    /**
     * 在生命周期协程中启动文件夹删除
     * @param selectedDirs 待删除的文件夹集合
     * @param callback     操作完成后的回调
     * @return             启动的协程Job
     */
    fun launchDeleteFolders(
        permanent: Boolean,
        selectedDirs: List<FolderItem>,
        emptyDirPaths: List<String?>,
        mediaPaths: List<String?>,
        callback: () -> Unit
    ): Job {
        // Runs the closure in the activity's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed. The casts to List<String> are unchecked, so null entries reach
        // the closure as they are.
        return activity.lifecycleScope.launch(
            block = DeleteHelperDeleteFoldersActionClosure(
                selectedDirs,
                this@DeleteHelper,
                emptyDirPaths as List<String>,
                mediaPaths as List<String>,
                permanent,
                callback
            )
        )
    }

    /**
     * [launchDeleteFolders] for Java callers (UriGrantCallback, once storage access is granted),
     * whose lists come untyped and whose done-callback returns a value.
     */
    fun deleteFolders(
        permanent: Boolean,
        selectedDirs: List<FolderItem>,
        emptyDirPaths: List<*>,
        mediaPaths: List<*>,
        callback: () -> Any?
    ): Job = launchDeleteFolders(permanent, selectedDirs, emptyDirPaths.map { it as String? }, mediaPaths.map { it as String? }) { callback() }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * isDeleting is shared, so destroying any helper's owner clears it for every helper; this
     * helper is also marked destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        //重置删除状态
        isDeleting = false
        isDestroyed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
