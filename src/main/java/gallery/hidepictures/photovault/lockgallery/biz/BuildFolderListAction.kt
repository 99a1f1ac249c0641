/*
 * Builds the list of destination folders for locking and hands it to the folder picker. It reads
 * the private folders, pins them through AppDatabases and turns each into a LockSnapshot. It then
 * builds FolderItem rows: the default entry first, then every snapshot path not equal to the
 * default label, then helper.pendingPaths. Next it moves the selection from the default entry to
 * the row for currentPath, or else to the row for helper.lastPath. Last, it passes the rows,
 * dialogs, paths and onLocked to a UiTask run through runOnUiThread.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper

import android.text.TextUtils
import app.gallery.model.PrivateFolder as LockedFolder
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import com.google.android.gms.common.util.CollectionUtils
import app.dispatch7.AppDatabases
import np.NPFog
import app.email.ListOptionsDialog
import uitask.UiTask

class BuildFolderListAction(
    private val helper: LockHelper,
    private val currentPath: String,
    private val dialog: ProgressDialog3,
    private val pickerDialog: ListOptionsDialog,
    private val pathList: ArrayList<String>,
    private val onLocked: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {

        // ===== 1. 读取私密目录并转换为 LockSnapshot 列表 =====
        val folders = FolderMediaHelper.getAllFolders() as ArrayList<LockedFolder>
        // Null when no private folders exist. Step 2 then adds only the default row and the
        // pending paths.
        val lockedItems: ArrayList<LockSnapshot>?
        if (CollectionUtils.isEmpty(folders)) {
            lockedItems = null
        } else {
            AppDatabases.pinPrivateDirectories(App.getAppContext(), folders)
            val converted = ArrayList<LockSnapshot>(folders.size)
            lockedItems = converted
            // If a folder has a null id, the !! throws and the catch ends the loop. lockedItems
            // keeps only the snapshots converted before that folder.
            try {
                for (i in folders.indices) {
                    val folder = folders[i]
                    val item = LockSnapshot(folder.id!!, folder.name)
                    item.coverPath = folder.tmb
                    item.mediaCount = folder.mediaCnt
                    item.timestamp = folder.modified
                    converted.add(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // ===== 2. 构建“目标目录列表” =====
        val folderItems = ArrayList<FolderItem>()
        val activity = helper.activity
        // String resource id for the label of the default row. The same label is looked up again
        // in the filter loop below.
        val rootNameRes = NPFog.d(2126240046)

        // 第一个目录项为默认目录，初始为选中
        folderItems.add(FolderItem(activity.getString(rootNameRes), true))

        if (lockedItems != null) {
            for (item in lockedItems) {
                // 跳过与默认目录同名的目录
                if (!TextUtils.equals(item.path, activity.getString(rootNameRes))) {
                    folderItems.add(FolderItem(item.path, false))
                }
            }
        }

        // Pending paths are added as they are, with no check against existing rows, so a name can
        // appear twice.
        for (folderName in helper.pendingPaths) {
            folderItems.add(FolderItem(folderName, false))
        }

        // ===== 3. 判断默认选中的目录 =====
        // 查找 path == currentPath，且未被选中的项
        val defaultSelect = folderItems.find { it.path == currentPath && !it.selected }

        // 若匹配成功，强制选中
        if (defaultSelect != null) {
            defaultSelect.selected = true
            folderItems[0].selected = false
        }

        // 若未命中，则使用之前选中的目录（reservedPath）
        if (defaultSelect == null && helper.lastPath.isNotEmpty()) {

            val savedPath = folderItems.find {
                it.path == helper.lastPath && !it.selected
            }

            if (savedPath != null) {
                savedPath.selected = true
                folderItems[0].selected = false
            }
        }

        // ===== 4. 回到 UI 线程填充列表 UI =====
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread(
                UiTask(
                    dialog,
                    pickerDialog,
                    helper,
                    folderItems,
                    currentPath,
                    pathList,
                    onLocked,
                    2
                )
            )
        }
    }
}
