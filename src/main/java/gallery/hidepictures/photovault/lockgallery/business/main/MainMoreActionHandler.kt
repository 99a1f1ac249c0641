/*
 * Handles two MainActivity flows chosen by kind, always returning Unit. Kind 0 takes the id of a
 * chosen "more" action and calls the matching activity method. Most branches first log a GA click
 * when config is in pic mode, and suspend work is launched in lifecycleScope, which is cancelled
 * with the activity lifecycle. Any other kind takes a Boolean. When it is true, files in the
 * private directory that the file database lacks are added to it. In every case, empty private
 * folders are then deleted.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import analytics.GaEvent
import analytics.GaEventLogger
import androidx.lifecycle.lifecycleScope
import app.util4.PrivateFolderUtils as FolderCleaner
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateFileFilter
import app.dispatch7.AppDatabases
import app.dispatch7.insertPaths
import app.dispatch7.updateTakenDates
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager as PrivateStorage
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils as LogUtil
import java.util.ArrayList
import java.util.HashSet
import kotlinx.coroutines.launch
import app.dialogs.PdfScannerLauncher as PdfHelper
import text.StringConcat
import analytics.UsageTracker

class MainMoreActionHandler(
    val activity: MainActivity,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // value must be an Int; ids not matched below fall to the empty else and do
                // nothing.
                val actionId = value as Int

                when (actionId) {
                    2131886405 -> {
                        if (activity.config.isPicMode()) {
                            GaEvent.send("file_select_more", "action", "files_more_copy_click")
                        }
                        // The flag is true on the branch logged as copy and false on the one
                        // logged as move.
                        activity.handleMoveOrCopyTo(true)

                    }
                    2131887023 -> {
                        if (activity.config.isPicMode()) {
                            GaEvent.send("file_select_more", "action", "files_more_move_click")
                        }
                        activity.handleMoveOrCopyTo(false)
                    }
                    2131887326 -> {
                        if (activity.config.isPicMode()) {
                            GaEvent.send("file_select_more", "action", "files_more_rename_click")
                        }
                        activity.lifecycleScope.launch {
                            activity.renameSelected()
                        }
                    }
                    2131887256 -> {
                        if (activity.config.isPicMode()) {
                            GaEvent.send("file_select_more", "action", "files_more_porp_click")
                        }
                        activity.lifecycleScope.launch {
                            activity.showProperties()
                        }
                    }

                    // This branch and the delete, second properties and shortcut branches send no
                    // GA event.
                    2131886399 -> PdfHelper.openPdfScanner(activity)
                    2131887437 -> {
                        activity.lifecycleScope.launch {
                            // A null adapter or selection becomes an empty list, so delete is
                            // still called, with nothing to act on.
                            activity.handleDeleteFilesOrFolders(activity.mediaAdapter?.getSelectedItems().orEmpty())
                        }
                    }
                    2131886641 -> {
                        val adapter = activity.mediaAdapter
                        // Favoriting acts only when areTopItemsFiles holds; the selection is then
                        // assumed to hold WrapperFile entries, each unwrapped to its Medium.
                        if (adapter != null && adapter.areTopItemsFiles()) {
                            val items = activity.mediaAdapter?.getSelectedItems() as? List<*>
                            if (items != null) {
                                @Suppress("UNCHECKED_CAST")
                                val selectedMedia: List<Medium> = (items as List<WrapperFile>).map { it.medium }
                                // Favorite only when nothing is in the recycle bin and not all items are favorites yet
                                val markFavorite = !selectedMedia.any { it.getIsInRecycleBin() } &&
                                        !selectedMedia.all { it.isFavorite }

                                LogUtil.log("favoritesShow: $markFavorite")
                                UsageTracker.trackDailyUsage()
                                if (activity.config.isPicMode()) {
                                    // The logged label differs by the "1" or "2" piece, telling
                                    // marking apart from unmarking.
                                    val action = StringConcat.concat("files_more_fav_click", if (markFavorite) "1" else "2", "value")
                                    GaEventLogger.sendAndLog("file_select_more", "action", action, "SendGA: file_select_more -> ", action)
                                }

                                activity.lifecycleScope.launch {
                                    activity.updateFavorites(markFavorite)
                                }
                            }
                        }
                    }

                    // Opens the same properties view as the earlier branch but without the GA
                    // event.
                    2131886351 -> {
                        activity.lifecycleScope.launch {
                            activity.showProperties()
                        }
                    }

                    2131886412 -> {
                        activity.lifecycleScope.launch {
                            activity.createShortcut()
                        }
                    }

                    2131887434 -> {
                        if (activity.config.isPicMode()) {
                            GaEvent.send("file_select_more", "action", "files_more_setas_click")
                        }
                        activity.lifecycleScope.launch {
                            activity.setAsSelected()
                        }
                    }

                    else -> {

                    }
                }

            }

            else -> {
                val shouldRestore = value as Boolean
                // With false, the scan is skipped and only the empty-folder cleanup below runs.
                if (shouldRestore) {
                    runCatching {
                        //检测内部存储是否有文件
                        val privateDir = PrivateStorage.getPrivateDirectory()
                        // A missing directory skips the scan; a null listFiles result leaves
                        // fileList empty.
                        if (privateDir.exists()) {
                            val files = privateDir.listFiles(PrivateFileFilter())
                            //保存内部存储的文件
                            val fileList = ArrayList<String>()
                            files?.map {
                                fileList.add(it.path)
                            }

                            //找出数据库没有记录的文件
                            val dbPaths = AppDatabases.getFileDao(activity).getAllGroups().mapTo(HashSet()) {
                                it.fullPath
                            }
                            fileList.removeAll(dbPaths)
                            //添加数据到数据库
                            if (fileList.isNotEmpty()) {
                                activity.insertPaths(fileList)

                                activity.updateTakenDates(AppDatabases.getRecordDao(activity).getAllMedia())
                            }
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
                // Runs whatever shouldRestore was and whether or not the restore step failed.
                FolderCleaner.deleteEmptyPrivateFolders(activity)
            }
        }
        return Unit
    }


}
