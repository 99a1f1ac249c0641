/*
 * Moves old private folders, once, from the app's external files directory into a hidden folder on
 * shared storage, on Android R and later with all-files access. Early guards return, most of them
 * marking PinnedFolders as migrated; copying begins only when an entry has a 16-character name.
 * Each directory is copied, its source deleted and old and new paths recorded through the record
 * DAO, with progress posted on EventBus after every entry.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Context
import android.os.Environment
import crash.CrashReporter
import org.greenrobot.eventbus.EventBus
import events.MigrateProgressEvent as FavoriteMigrationProgress
import extensions.getConfig
import extensions.getRecordDao
import app.util5.countVisibleChildren
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.DirectoryFilter
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.FolderNameFilter
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.StorageUtils
import app.helpers.VersionUtils
import kotlinx.coroutines.delay
import app.settings.PinnedFolders
import java.io.File

suspend fun MainViewModel.migrateDataOut(context:Context) {

    val isHaveMigrated = context.getConfig().getBoolean("isHaveMigrate", false)
    if(isHaveMigrated){
        return
    }
    // isLoaded is set once copying starts, so a second call on the same view model returns here.
    if (isLoaded) {
        return
    }
    // Any answer other than "yes" marks the migration done without copying.
    if(App.defaultAnswer!="yes"){
        PinnedFolders.setHaveMigrated(true)
        return
    }
    val privateCopyOLd = File(context.getExternalFilesDir(null), "private").absolutePath
    val oldFolder = File(privateCopyOLd)
    if(!VersionUtils.isAndroidR()||!oldFolder.exists()){
        PinnedFolders.setHaveMigrated(true)
        return
    }

    if(!Environment.isExternalStorageManager()){
        PinnedFolders.setHaveMigrated(true)
        return
    }

    // old private entries have 16-character names
    val anyMatch:Boolean =  oldFolder.listFiles()?.any { it.name.toString().length ==16 } == true
    if(!anyMatch){
        PinnedFolders.setHaveMigrated(true)
        return
    }

    // Marked pending here; the finally block sets it back to done.
    PinnedFolders.setHaveMigrated(false)
    delay(1000)
    isLoaded = true
    if (VersionUtils.isAndroidR()) {
        val repository = MediaRepository()
        repository.appContext = context.applicationContext
        if (VersionUtils.isAndroidR() && oldFolder.exists()) {
            try {
                // Returning from inside try still runs finally, so an empty folder is also marked
                // done after a zero-total progress event.
                if (!oldFolder.exists() || oldFolder.countVisibleChildren() == 0) {
                    EventBus.getDefault().post(FavoriteMigrationProgress(0))
                    return
                }
                val subDirs = oldFolder.listFiles(FolderNameFilter(0))
                // The total counts FolderNameFilter entries while the loop walks DirectoryFilter
                // entries; a null listing gives 0.
                val totalNumber = subDirs?.size ?: 0
                LogUtils.log(context,"migratePrivateDataOut--privateCopyOLd--totalNumber:$totalNumber")
                //create new folder
                val newParentFolder = File(Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider", ".private")
                if (newParentFolder.exists() == false) {
                    newParentFolder.mkdirs()
                }
                // One event object is mutated and posted again for each entry, e.g. with total 3
                // subscribers see current 1, 2, then 3.
                val favorite = FavoriteMigrationProgress(totalNumber)
                LogUtils.log(context, "migratePrivateDataOut--privateCopyNewPath:" + newParentFolder.exists())
                val subFileDirs = oldFolder.listFiles(DirectoryFilter(0))
                if(subFileDirs!=null){
                    var currentNumber = 0
                    for(file in subFileDirs){
                        val oldFilePath = file
                        val oldFilePathName = oldFilePath.name
                        val newFilePath = File(newParentFolder, oldFilePathName)

                        // copyRecursively does not overwrite by default, so an existing target,
                        // like any I/O error, stops the copy at once and returns false.
                        if(oldFilePath.copyRecursively(newFilePath, onError = { _, _ -> OnErrorAction.TERMINATE })){
                            //delete old
                            StorageUtils.deleteQuietly(oldFilePath.path)
                            // The source is deleted before its record (new absolute path, new
                            // parent, old path) is inserted.
                            App.AppUtils.getAppContext().getRecordDao().insertRecord(newFilePath.absolutePath,newFilePath.parent,oldFilePath.path)
                        }else{
                            // a partial copy is left: remove it and copy again
                            if(newFilePath.exists()){
                                val delete = StorageUtils.deleteQuietly(newFilePath.path)
                                if(delete) {
                                    val oldFilePathName = file.name
                                    val newFilePathNew = File(newParentFolder, oldFilePathName)
                                    // This retry uses the default error handler, which throws; the
                                    // exception ends the whole loop in the catch below, leaving
                                    // later entries uncopied.
                                    if (oldFilePath.copyRecursively(newFilePathNew)) {
                                        //delete old
                                        StorageUtils.deleteQuietly(oldFilePath.path)
                                        App.AppUtils.getAppContext().getRecordDao().insertRecord(newFilePathNew.absolutePath,newFilePathNew.parent,oldFilePath.path)
                                    }
                                }
                            }
                        }
                        // Counted whether or not the entry was copied.
                        currentNumber++
                        favorite.current = currentNumber
                        EventBus.getDefault().post(favorite)
                        LogUtils.info("copyNumber:$currentNumber--totalNumber:$totalNumber")
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                val th = throwable.message
                LogUtils.log(context,"$th")
                CrashReporter.get().recordException(throwable)
            } finally {
                context.getConfig()
                // Runs after success, the early return at the empty check and any caught exception
                // alike.
                PinnedFolders.setHaveMigrated(true)
                LogUtils.log(context,"migratePrivateDataOut--private old file migrate end")
            }
        } else {
            LogUtils.log(context,"migratePrivateDataOut--private old file don't have")
            EventBus.getDefault().post(FavoriteMigrationProgress(0))
            context.getConfig()
            PinnedFolders.setHaveMigrated(true)
        }
    }
}
