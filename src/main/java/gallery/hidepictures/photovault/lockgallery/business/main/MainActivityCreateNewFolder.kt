/*
 * Runs the create-folder-and-add-media flow as one suspending sequence. A folder dialog yields a
 * target path, and a newly created folder is written to the album and directory tables. A picker
 * then collects media, and after conflict checks the picked files are copied or moved into the
 * target. Callback-based dialogs are bridged with suspendCancellableCoroutine, and database and
 * path work runs on Dispatchers.IO. Finally the moved files are rescanned and added to the
 * database, and a snackbar confirms.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import android.view.View
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import analytics.AnalyticsConstants
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.ListResultCallback
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.KeepBothPathsCallback
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.resolveConflicts
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.resumeSafely
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.createNewFolderSync
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import app.dispatch7.AppDatabases
import app.gallery.model.FolderItem
import app.ui3.SnackBarView
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import app.intent.PathUtils
import pathutils.rescanPaths
import models.FileDirItem
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Any exception in this flow other than cancellation is logged and reported here, not rethrown to the caller.
 */
suspend fun MainActivity.createNewFolderCoroutine() {
    try {
        // 弹窗选择目录
        val (path, newFolder) = createNewFolderSync(CreateNewFolderWithSDDialog.CreateFolderFromType.HOME.value)
        AnalyticsConstants.trackCreateFolder()
        // 如果创建了新文件夹
        if (newFolder) {
            // Only a newly created folder gets a FolderItem and a CreateDirectory row. Choosing an
            // existing folder skips these writes.
            withContext(Dispatchers.IO) {
                val folderName = PathUtils.getFilenameFromPath(path)
                val folderType = AppDatabases.getFolderType(this@createNewFolderCoroutine, path)
                val sortOrder = AppDatabases.getSortedPath(this@createNewFolderCoroutine, arrayListOf(), path, folderName, 0)
                AppDatabases.getThumbnailDao(this@createNewFolderCoroutine).saveAlbum(FolderItem(path, "", folderName, 0, 0, 0, 0, folderType, 0, sortOrder, true, false))
                AppDatabases.getDeletedFileDao(this@createNewFolderCoroutine).insertDirectory(CreateDirectory(null, path))
            }
        }
        // pickMediaDialog
        hideLoading()
        // Suspends until ListResultCallback resumes with the chosen paths. The dialog is kept in
        // the activity's pickMediumDialog while it is open.
        val paths = suspendCancellableCoroutine<ArrayList<String>> { cont ->
            pickMediumDialog = PickMediumDialog(this@createNewFolderCoroutine, path, callback = ListResultCallback(cont))
        }
        // copyProgress dialog
        val copyProgressDialog = CopyProgressDialog(this@createNewFolderCoroutine, paths.size)
        // 拷贝移动变量
        lateinit var fileDirItems: ArrayList<FileDirItem>
        lateinit var source: String
        lateinit var rootPaths: ArrayList<String>
        lateinit var mediaUriPaths: ArrayList<String>
        // The lateinit locals are assigned inside this block and read only after withContext
        // returns. An empty selection makes fileDirItems[0] throw, which the outer catch handles.
        // The target path is appended to paths after the progress dialog and fileDirItems were
        // built from it. For example, picking 3 files gives a dialog count of 3, while
        // getAllRootPath sees 4 paths.
        withContext(Dispatchers.IO) {
            // to fileDirItems
            fileDirItems = paths.mapTo(ArrayList()) { filePath ->
                FileDirItem(
                    path = filePath,
                    name = PathUtils.getFilenameFromPath(filePath)
                )
            }
            // source
            source = PathUtils.getParentPath(fileDirItems[0].path)
            // 把目标目录加入 paths
            paths.add(path)
            // 拆分出 rootPaths 和 mediaUriPaths
            val filterList = suspendCancellableCoroutine<Pair<ArrayList<String>, ArrayList<String>>> { cont ->
                FileUtils.getAllRootPath(this@createNewFolderCoroutine, paths) { roots, uriPaths -> cont.resumeSafely(roots to uriPaths) }
            }
            // The first list holds the root paths and the second the media-URI paths, as passed to
            // the getAllRootPath callback.
            rootPaths = filterList.first
            mediaUriPaths = filterList.second
        }
        // 检查是否可以继续
        val (shouldContinue, uri) = this@createNewFolderCoroutine.resolveConflicts(rootPaths, mediaUriPaths)
        // A false result ends the flow quietly: nothing is copied and no snackbar is shown.
        if (!shouldContinue) return
        // path展示
        val destinationPath = source.substringAfterLast('/')
        val updateOtherFileInfo = config.temporarilyShowHidden
        // copy and move
        val targetFolder = suspendCancellableCoroutine<Pair<String, ArrayList<String>>> { cont ->
            val ac = this@createNewFolderCoroutine
            // Suspends until KeepBothPathsCallback resumes. Only the first element of the pair is
            // kept, and it is used below as the folder holding the moved files.
            ac.copyMoveFilesToAddDialog(copyProgressDialog, fileDirItems, destinationPath, path, false, true, updateOtherFileInfo, KeepBothPathsCallback(cont))
        }.first
        hideLoading()
        // 重置临时目录路径
        config.clearTempFolderPath()
        // 扫描目标文件
        val targetFilePaths = fileDirItems.mapTo(ArrayList()) { fileDirItem -> targetFolder + "/" + fileDirItem.name }
        // Each target path is targetFolder + "/" + name, e.g. "/x/New" and "a.jpg" give
        // "/x/New/a.jpg". These paths are added to the database only from the rescan callback.
        rescanPaths(this@createNewFolderCoroutine, targetFilePaths) {
            AppDatabases.addPathsToDB(this@createNewFolderCoroutine, targetFilePaths)
        }
        // 弹窗展示
        val view = (this@createNewFolderCoroutine.window.decorView.findViewById<View>(R.id.snackbar) ?: SnackBarView(this@createNewFolderCoroutine)) as SnackBarView
        val message = this@createNewFolderCoroutine.getString(R.string.add_files_toast)
        view.setCompact(false)
        // 显示文案
        view.show(this@createNewFolderCoroutine, message, 0, 3000L, false) {}
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it propagates normally and is not logged as a failure
        // by the generic Exception branch.
        throw e
    } catch (e: Exception) {
        LogUtils.log(App.AppUtils.getAppContext(), "createNewFolder fail：${e.message}")
        CrashReporter.getInstance().recordException(e)
    }
}
