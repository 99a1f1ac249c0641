/*
 * Coroutine body that moves old private media from the app's external files folder into a hidden
 * folder at the root of shared storage. It returns at once when the isHaveMigrate preference is
 * set or the view model is already loaded. If the remote switch is not "yes", or there is nothing
 * old to move, it marks migration done and returns. Otherwise it copies each media entry, deletes
 * the source, records the new location in the media DAO and posts a progress event on EventBus
 * after each entry. The finally block marks migration done even if the copy loop fails.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Context
import android.os.Environment
import crash.CrashReporter
import app.deferred.MediaDatabase
import app.intent.FileMoveUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaFileFilter
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateFileFilter
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import permission.PermissionUtils
import events.MigrateProgressEvent as ProgressEvent
import app.util3.SdkChecks

internal class MainViewModelInitMigrateDataOutClosure(
    private val context: Context,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mediaDatabase = MediaDatabase.getInstance(context)
        if (mediaDatabase.prefs
                .getBoolean("isHaveMigrate", false)
        ) {
            return
        }
        if (viewModel.isLoaded) {
            return
        }
        if (App.defaultAnswer != "yes") { // the remote move-back switch (DispatchTask: isMoveBack)
            mediaDatabase.setMigrated(true)
            return
        }
        val mExternalFilesDir =
            context.getExternalFilesDir(null)
        val privateOldFile = File(mExternalFilesDir, "private")
        val privateOldFilePath = privateOldFile.absolutePath
        // Migration runs only on Android 11 or later, with the old folder present and read access
        // granted; in every other case it is marked done without copying.
        if (SdkChecks.isAndroid11OrLater() && privateOldFile.exists() && PermissionUtils.hasReadAccess()) {
            var haveOld = false
            privateOldFile.listFiles()?.let {
                for (file in it) {
                    // Only entries whose name has exactly 16 characters count as old data; if none
                    // is found, nothing is moved.
                    if (file.name
                            .toString().length == 16
                    ) {
                        haveOld = true
                        break
                    }
                }
            }
            if (!haveOld) {
                mediaDatabase.setMigrated(true)
                return
            }
        } else {
            mediaDatabase.setMigrated(true)
            return
        }
        // Migration is marked not done while copying runs; the finally block or the no-folder
        // branch sets it back to true.
        mediaDatabase.setMigrated(false)
        delay(1000)
        // Once isLoaded is set, later invocations stop at the isLoaded check before touching any
        // files.
        viewModel.isLoaded = true
        if (SdkChecks.isAndroid11OrLater()) {
            val migrateHelper =
                FolderMediaHelper()
            migrateHelper.context = context.applicationContext
            val file = File(privateOldFilePath)
            if (SdkChecks.isAndroid11OrLater() && file.exists()) {
                try {
                    // An empty folder skips the copy and posts a progress event with a total of 0.
                    if (file.exists() && FileMoveUtils.countFiles(file) != 0) {
                        val firstFiles: Array<File>? = file.listFiles(PrivateFileFilter())
                        // The total is the number of entries that PrivateFileFilter accepts; a
                        // null listing gives 0.
                        val numberTotal = firstFiles?.size ?: 0
                        Logger2.log(context, "migratePrivateDataOut--privateCopyOLd--totalNumber:$numberTotal")

                        val newPath =
                            Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider"

                        val privateCopyNew = File(newPath, ".private")
                        if (!privateCopyNew.exists()) {
                            // The target folder is created on demand, so the copies below have
                            // somewhere to land.
                            privateCopyNew.mkdirs()
                        }
                        var number = 0
                        // A single event object is reused: its current count is updated and it is
                        // posted again for each entry.
                        val progressEvent = ProgressEvent(numberTotal)
                        Logger2.log(context, "migratePrivateDataOut--privateCopyNewPath:${privateCopyNew.exists()}")
                        file.listFiles(MediaFileFilter(0))
                            ?.forEach {
                                val newFile = File(privateCopyNew, it.name)
                                // The source is deleted and the move recorded only after the copy
                                // succeeds, so a failed copy keeps the original file. A copy that
                                // meets an existing target reports false, so the retry below runs.
                                if (it.copyRecursively(newFile, onError = { _, _ -> OnErrorAction.TERMINATE })) {
                                    StoragePaths.deleteQuietly(it.path)
                                    MediaDatabase.getMediaDao(App.getAppContext())
                                        .insertRecord( // the media row moves to the new place, as MigrateDataOut records it
                                            newFile.name,
                                            newFile.absolutePath,
                                            newFile.parent!!,
                                            it.path
                                        )
                                } else {// delete an existing target first, then copy again
                                    // The retry runs only when the target already exists and
                                    // deleting it succeeds; otherwise the source stays where it
                                    // is.
                                    if (newFile.exists()) {
                                        if (StoragePaths.deleteQuietly(newFile.path)) {
                                            val newFile = File(privateCopyNew, it.name)
                                            if (it.copyRecursively(newFile)) {
                                                StoragePaths.deleteQuietly(it.path)
                                                MediaDatabase.getMediaDao(App.getAppContext())
                                                    .insertRecord( // the media row moves to the new place, as MigrateDataOut records it
                                                        newFile.name,
                                                        newFile.absolutePath,
                                                        newFile.parent!!,
                                                        it.path
                                                    )
                                            }
                                        }
                                    }
                                }
                                // The counter goes up for every entry, whether or not it was
                                // copied, so a file that was skipped still advances the progress.
                                number += 1
                                progressEvent.current = number
                                EventBus.getDefault().post(progressEvent)
                                Logger2.logDebug("copyNumber:${number}--totalNumber:$numberTotal")
                            }
                    } else {
                        EventBus.getDefault().post(ProgressEvent(0))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.log(context, e.printStackTrace().toString())
                    CrashReporter.getInstance().recordException(e)
                } finally {
                    // This runs after both success and failure, so a failed run is still marked
                    // migrated.
                    MediaDatabase.getInstance(context).setMigrated(true)
                    Logger2.log(context, "migratePrivateDataOut--private old file migrate end")
                }

            } else {
                // With no old folder on disk, a progress event with a total of 0 is posted and
                // migration is marked done.
                Logger2.log(context, "migratePrivateDataOut--private old file don't have")
                EventBus.getDefault().post(ProgressEvent(0))
                MediaDatabase.getInstance(context).setMigrated(true)
            }
        }
    }
}
