/*
 * Prepares and shows the lock-folder chooser for a media page. It picks the root paths to check,
 * asks the activity for media permission on the UI thread, and builds the folder list in the
 * background. The dialog is then shown on the UI thread. The list lives on the activity as
 * mTempLockInfos and is shared with LockDialogAdapter and NewAlbumDialog, so edits must keep its
 * trailing blank entry last. Confirming stores the chosen name in activity.folderName and calls
 * lockSelected.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.os.Environment
import android.text.TextUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.c.k.c.ProgressCounter
import gallery.hidepictures.photovault.lockgallery.c.k.d.StorageHelper
import gallery.hidepictures.photovault.lockgallery.c.k.e.ThreadHelper
import app.helpers.VersionUtils
import gallery.hidepictures.photovault.lockgallery.zl.b.LockDialogAdapter
import gallery.hidepictures.photovault.lockgallery.zl.b.MediaSelectionAdapter
import model.ListEntry as LockCheckInfo
import gallery.hidepictures.photovault.lockgallery.zl.content.LockFolderStore
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.zl.views.NewAlbumDialog

/**
 * 主媒体页对应的文件请求线程
 */
internal class LoadMediaTask(
    private val host: MediaSelectionAdapter,
    private val lockPaths: ArrayList<String>,
    private val progress: ProgressCounter?,
    private val activity: ZLMediaActivity,
    private val showLocked: Boolean,
    private val folderName: String,
): Function0<Unit> {

    private fun prepareMedia() {
        var rootPaths = lockPaths
        var mediaUriPaths = ArrayList<String>()
        if (!host.isMultiSelect()) {
            // Single-select checks only the first lock path, so lockPaths must not be empty here.
            rootPaths = arrayListOf(lockPaths[0])
        } else {
            // In multi-select mode, the helper's callback replaces rootPaths with all roots for
            // the lock paths.
            StorageHelper.getAllRootPath(host.requireHostActivity(), lockPaths){roots , uris ->
                DebugLog.log("${activity.logTag} getAllRootPath enter")
                rootPaths = roots
                mediaUriPaths = uris
            }
        }
        // Cleared only once the lock dialog is shown; it stays true if permission is denied or the
        // host is finishing.
        activity.progressVisible = true
        activity.runOnUiThread{
            // On Android R and later without all-files access, the progress counter is dismissed
            // before the permission check.
            if (VersionUtils.isAndroidR() && !Environment.isExternalStorageManager()) {
                progress?.dismiss()
            }
            activity.checkMediaIntentPermission(rootPaths, lockPaths,""){ success, uri ->
                if (!success) {
                    return@checkMediaIntentPermission
                }
                // The folder list is built off the UI thread.
                ThreadHelper.runInBackground{
                    DebugLog.log("${activity.logTag} checkMediaIntentPermission enter")
                    // The list is built once per activity; later runs reuse the existing
                    // mTempLockInfos.
                    if (activity.mTempLockInfos == null) {
                        val localLockInfo = LockFolderStore.getLockFolders()
                        val tempLockInfos = ArrayList<LockCheckInfo>()
                        // The default folder goes first and starts selected; a stored folder with
                        // the same name is skipped so it is not listed twice.
                        tempLockInfos.add(LockCheckInfo(activity.getString(R.string.default_folder),true))
                        localLockInfo?.forEach{
                            if (!TextUtils.equals(it.name, activity.getString(R.string.default_folder))) {
                                tempLockInfos.add(LockCheckInfo(it.name, false))
                            }
                        }
                        activity.mTempLockInfos = ArrayList(tempLockInfos)
                        // Index 0 is never matched. For example, folderName "Trips" found at index
                        // 2 selects index 2 and clears index 0. Only the first match counts.
                        for ((index, lockCheckInfo) in activity.mTempLockInfos!!.withIndex()) {
                            if (index != 0 && TextUtils.equals(lockCheckInfo.name, folderName)) {
                                activity.mTempLockInfos!![index].selected = true
                                activity.mTempLockInfos!![0].selected = false
                                break
                            }
                        }
                    }

                    // No UI work is done once the host activity is finishing.
                    if (!host.requireHostActivity().isFinishing) {
                        activity.runOnUiThread {
                            progress?.dismiss()
                            activity.lockDialog?.show()
                            activity.progressVisible = false
                            // On first use, a blank entry is appended after the folders and the
                            // adapter is created. After that, the adapter gets the list again and
                            // the dialog is resized.
                            if (activity.mLockDialogAdapter == null) {
                                activity.mTempLockInfos!!.add(LockCheckInfo())
                                activity.getHostContext()
                                activity.mLockDialogAdapter = LockDialogAdapter(activity, activity.mTempLockInfos)
                                activity.lockDialog?.setAdapter(activity.mLockDialogAdapter)
                            } else {
                                activity.mLockDialogAdapter!!.setLockInfos(activity.mTempLockInfos)
                                activity.lockDialog!!.updateItemCount(activity.mTempLockInfos!!.size)
                            }

                            // The listener is set again on every run, so it uses this task's
                            // folderName.
                            activity.mLockDialogAdapter!!.setOnAddAlbumListener {
                                var hasFolderInfo = folderName
                                // If an entry past the default is selected, the new-album dialog
                                // is prefilled with the new-album string instead of folderName.
                                if (activity.mLockDialogAdapter!!.lockPosition > 0) {
                                    hasFolderInfo = activity.getString(R.string.new_album)
                                }
                                NewAlbumDialog(
                                    activity,
                                    activity.mTempLockInfos!!,
                                    hasFolderInfo
                                ) {lockName->
                                    activity.mTempLockInfos!![activity.mLockDialogAdapter!!.lockPosition].selected = false
                                    // After the current choice is deselected, the trailing blank
                                    // entry is dropped, the new album is added as selected, and
                                    // the blank entry is re-added. For example, [Default, A,
                                    // blank] becomes [Default, A, New, blank].
                                    activity.mTempLockInfos!!.removeAt(activity.mTempLockInfos!!.size - 1)
                                    activity.mTempLockInfos!!.add(LockCheckInfo(lockName,true))
                                    activity.mTempLockInfos!!.add(LockCheckInfo())
                                    activity.mLockDialogAdapter!!.notifyDataSetChanged()
                                    activity.lockDialog!!.updateItemCount(activity.mTempLockInfos!!.size)
                                }
                            }

                            // The entry at the adapter's lockPosition becomes activity.folderName
                            // before lockSelected runs with showLocked.
                            activity.lockDialog!!.setOnConfirmListener {
                                val tempFolderName = activity.mTempLockInfos!![activity.mLockDialogAdapter!!.lockPosition].name
                                activity.folderName = tempFolderName
                                activity.lockSheet?.lockSelected(showLocked)
                            }
                        }
                    }
                }

            }
        }

    }

    override fun invoke() {
        prepareMedia()
    }
}
